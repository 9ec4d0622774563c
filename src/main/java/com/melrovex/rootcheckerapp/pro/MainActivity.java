/*
 * Shows whether the device has root access, lists its build properties, and offers a navigation
 * drawer leading to other screens. onCreate starts a license check, fills the device text views
 * from Build, records once whether three superuser manager packages are installed, and then
 * launches AsyncTaskCheckRoot. That task shows a non-cancellable progress dialog, waits two
 * seconds, and runs CheckSU off the UI thread. Back on the UI thread it sets the status text, icon
 * and superuser panel from the result and the stored package flags. The progress dialog is shared
 * between the task and onDestroy, which dismisses it if it is still showing.
 */
package com.melrovex.rootcheckerapp.pro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.Display;
import com.google.android.material.navigation.NavigationView;
import com.melrovex.rootcheckerapp.pro.Activities.About;
import com.melrovex.rootcheckerapp.pro.Activities.BusyboxActivity;
import com.melrovex.rootcheckerapp.pro.Utils.AppUtils;
import com.melrovex.rootcheckerapp.pro.Utils.CheckSU;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate before the task runs, shown in onPreExecute, and dismissed in
     * onPostExecute or onDestroy, whichever comes first.
     */
    ProgressDialog progressDialog;
    private TextView mTextView, rootInfoDevice, txt, txtContent;
    private Drawable imgDone;
    private Drawable imgError;
    private ImageView image;
    /**
     * Localized pieces read once in onCreate and joined with the device model to build the
     * sentence in onPostExecute.
     */
    private String device, congratulations, sorry, your;
    /**
     * Written by doInBackground on the worker thread; its value is also passed to onPostExecute as
     * the task result.
     */
    Boolean returnRootStatus;
    private LinearLayout ln;
    /**
     * Checked only once in onCreate, so a manager installed or removed later is not noticed until
     * the activity is created again.
     */
    private boolean isMagiskInstalled, isSuperSUInstalled, isSuperSUProInstalled;

    /**
     * Kept as a field so onDestroy can release it; it is assigned only inside verify.
     */
    private PiracyChecker checker;
    /**
     * Must be assigned before verify runs, because verify hands it to the checker as the place to
     * store the result.
     */
    private SharedPreferences preference;

    /**
     * Guards against a dialog that was never shown or is already closed, so both onPostExecute and
     * onDestroy can call this without double-dismissing.
     */
    private  void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Checks the license through Google Play licensing, and a failed check is reported in a
     * separate screen. The result is written under "valid_license" twice: once into the preference
     * object and once into a preferences file named by string.
     */
    private void verify() {
        checker = new PiracyChecker(this);
        checker.enableGooglePlayLicensing("YOUR_GOOGLE_PLAY_LICENSE_KEY");
        checker.display(Display.ACTIVITY);
        checker.saveResultToSharedPreferences(preference, "valid_license");
        checker.saveResultToSharedPreferences("CheckSU", "valid_license");
        checker.start();
    }

    /**
     * Back first closes an open drawer; the activity finishes only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Opened before verify on purpose, since verify dereferences this field.
        preference = getSharedPreferences("license_verification",MODE_PRIVATE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        verify();

        /* Initialize ProgressDialog object */
        progressDialog = new ProgressDialog(MainActivity.this);

        /* Initialize Device Model */
        device = Build.MODEL;

        /* Initialize Language Strings */
        congratulations = getString(R.string.congratulations);
        sorry = getString(R.string.sorry);
        your = getString(R.string.your);

        mTextView = findViewById(R.id.rootInfo);
        rootInfoDevice = findViewById(R.id.rootInfoContent);
        image = findViewById(R.id.rootStatusImage);

        /* Initialize images from icons, if is good or not */
        imgDone = AppCompatResources.getDrawable(this, R.drawable.ic_action_done);
        imgError = AppCompatResources.getDrawable(this, R.drawable.ic_action_error);

        /* Initialize another vars for detect if Magisk Manager, SuperSU or SuperSU Pro packages are installed */
        ln = findViewById(R.id.superuserLayout);
        txt = findViewById(R.id.superuserInfo);
        txtContent = findViewById(R.id.superuserInfoContent);
        // The three lookups feed the superuser panel in onPostExecute, where they are tested in a
        // fixed order.
        isMagiskInstalled = AppUtils.isPackageInstalled("com.topjohnwu.magisk", getPackageManager());
        isSuperSUInstalled = AppUtils.isPackageInstalled("eu.chainfire.supersu", getPackageManager());
        isSuperSUProInstalled = AppUtils.isPackageInstalled("eu.chainfire.supersu.pro", getPackageManager());

        /** Collect device information **/
        /* Detect also device information (model, manufacturer, android_version, sdk, product, platform, hardware, abi, fingerprint & display id) **/
        String device_model = Build.MODEL;
        ((TextView)findViewById(R.id.device_name_txt)).setText(device_model);

        String device_manufacturer = Build.MANUFACTURER;
        ((TextView)findViewById(R.id.device_manufacturer_txt)).setText(device_manufacturer);

        String device_android_version = Build.VERSION.RELEASE;
        ((TextView)findViewById(R.id.device_android_version_txt)).setText(device_android_version);

        String device_sdk = Build.VERSION.SDK;
        ((TextView)findViewById(R.id.device_sdk_release_txt)).setText(device_sdk);

        String device_product = Build.PRODUCT;
        ((TextView)findViewById(R.id.device_product_txt)).setText(device_product);

        String device_platform = Build.BOARD;
        ((TextView)findViewById(R.id.device_platform_txt)).setText(device_platform);

        String device_hardware = Build.HARDWARE;
        ((TextView)findViewById(R.id.device_hardware_txt)).setText(device_hardware);

        String device_abi =  Build.CPU_ABI;
        ((TextView)findViewById(R.id.device_abi_txt)).setText(device_abi);

        String device_fingerprint = Build.FINGERPRINT;
        ((TextView)findViewById(R.id.device_fingerprint_txt)).setText(device_fingerprint);

        String device_display_id = Build.DISPLAY;
        ((TextView)findViewById(R.id.device_id_txt)).setText(device_display_id);

        /* Run asynctask CheckRoot */
        new AsyncTaskCheckRoot().execute();

        // The toggle links the toolbar's menu icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The dialog is dismissed before the window goes away so it is not left attached to a
     * destroyed activity; the checker is released last.
     */
    @Override
    public void onDestroy() {
        Log.i("MainActivity", "Destroying...");
        dismissProgressDialog();
        super.onDestroy();
        checker.destroy();
    }

    /**
     * Item ids that match none of the three branches still fall through and close the drawer, and
     * returning true marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            // Open BusyBox Activity
            Intent intent = new Intent(this, BusyboxActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            // SHARE (Intent Send)
            Intent Shareintent = new Intent(Intent.ACTION_SEND);
            Shareintent.setType("text/plain");
            // The share text goes out through a system chooser, so the user picks the receiving
            // app.
            String EmailBody = "Hi, for check if my device is rooted or not, also if it has busybox i'm using this app, you should try it --> CheckSU - Root & BusyBox Checker https://play.google.com/store/apps/details?id=com.melrovex.rootcheckerapp.pro";
            Shareintent.putExtra(Intent.EXTRA_TEXT, EmailBody);
            startActivity(Intent.createChooser(Shareintent, getString(R.string.share_with)));
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, About.class));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Only the about item is handled here; any other item goes to the superclass, which returns
     * false for items it does not know.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_about) {
            Intent intentabout = new Intent(this, About.class);
            startActivity(intentabout);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These four overrides only forward to the superclass and add no behavior of their own.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs the root check on a background thread, keeping the UI responsive, and updates views
     * only in the UI-thread callbacks.
     */
    public class AsyncTaskCheckRoot extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // The check starts two seconds after the task does, so the progress dialog stays
                // up at least that long; an interrupt only prints the trace and the check still
                // runs.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            CheckSU check = new CheckSU();

            /** Check Root Status using CheckSU class and return a boolean value **/
            returnRootStatus = check.checkRootAccess();

            return returnRootStatus;
        }

        @Override
        protected void onPostExecute(Boolean responseIsOK) {
            dismissProgressDialog();
            if (responseIsOK) {
                // Device Rooted
                mTextView.append(getString(R.string.is_rooted));
                // For model "X1" this yields the congratulations string, the "your" string, X1 and
                // the rooted string, joined by single spaces; both labels use append, so the
                // result is added after the layout's existing text.
                rootInfoDevice.setText(congratulations + " "+your + " " + device + " " + getString(R.string.is_rooted));
                image.setImageDrawable(imgDone);

                // change text color to the primary color
                mTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

                // Show app to manage SuperUser privileges if is needed
                if (isMagiskInstalled) {
                    // Only the first installed manager in this order is shown, and both SuperSU
                    // variants use the same description; with none installed the whole panel is
                    // hidden.
                    txt.setText("Magisk");
                    txtContent.append(getResources().getString(R.string.magisk_app_desc));
                }
                else if (isSuperSUInstalled) {
                    txt.setText("SuperSU");
                    txtContent.append(getResources().getString(R.string.supersu_app_desc));
                }
                else {
                    if (isSuperSUProInstalled) {
                        txt.setText("SuperSU Pro");
                        txtContent.append(getResources().getString(R.string.supersu_app_desc));
                    }
                    else {
                        // Hide view if SuperSU (Pro) or Magisk not installed
                        ln.setVisibility(View.GONE);
                    }
                }
            } else {
                // Device Not Rooted
                mTextView.append(getString(R.string.no_rooted));
                // Unlike the rooted sentence, "sorry" is followed by a comma before the remaining
                // parts.
                rootInfoDevice.setText(sorry + ", " + your + " " + device + " " + getString(R.string.no_rooted));
                image.setImageDrawable(imgError);

                // change text color to RED
                mTextView.setTextColor(getResources().getColor(R.color.colorRed));

                // Hide 'SuperSU info' layout
                ln.setVisibility(View.GONE);
            }

        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog is already visible during the
         * delay and the check.
         */
        @Override
        protected void onPreExecute() {
            /* ProgressDialog PreExecute */
            progressDialog.setCancelable(false); // user cannot dismiss the dialog
            progressDialog.setMessage(getString(R.string.analyzing));
            progressDialog.show();
        }
    }
}
