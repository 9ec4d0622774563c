/*
 * Stand-in for the PiracyChecker licence library and the Google Play licence server behind it,
 * neither of which can be had here. Like a licence server that refuses every copy, start() always
 * finds the licence not valid: it saves false under the key in each preference named to it and,
 * with Display.ACTIVITY, opens UnlicensedActivity. No key, setting or call makes it answer licensed.
 */
package com.github.javiersantos.piracychecker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.github.javiersantos.piracychecker.enums.Display;

import java.util.LinkedHashMap;
import java.util.Map;

public class PiracyChecker {

    private Context context;
    private Display display;
    private final Map<SharedPreferences, String> resultKeys = new LinkedHashMap<>();

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public void enableGooglePlayLicensing(String licenseKey) {
        // No server stands behind the key here, so it changes nothing.
    }

    public void display(Display display) {
        this.display = display;
    }

    public void saveResultToSharedPreferences(SharedPreferences preferences, String key) {
        resultKeys.put(preferences, key);
    }

    public void saveResultToSharedPreferences(String preferencesName, String key) {
        resultKeys.put(context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE), key);
    }

    /**
     * The result is written before start() returns, unlike the library's Google Play check, which
     * answers later through the licence server. apply() updates the in-memory preferences at once
     * and writes them to disk afterwards.
     */
    public void start() {
        for (Map.Entry<SharedPreferences, String> resultKey : resultKeys.entrySet())
            resultKey.getKey().edit().putBoolean(resultKey.getValue(), false).apply();
        if (display == Display.ACTIVITY)
            context.startActivity(new Intent(context, UnlicensedActivity.class));
    }

    public void destroy() {
        context = null;
        resultKeys.clear();
    }
}
