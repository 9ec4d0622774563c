/*
 * Stand-in screen of the licence library (see PiracyChecker): says that the licence is not valid.
 */
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UnlicensedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText("The licence of this copy is not valid.");
        setContentView(message);
    }
}
