/*
 * Exercises MainActivity on a simulated rooted device, with an su from src/test/bin first on the
 * PATH. It covers the progress dialog during the background check; the rooted text, icon and
 * colour; and which superuser manager the line names. It also covers the build facts, the licence
 * refusal of the stub PiracyChecker, the drawer with the back key, and the drawer and options
 * items that start other screens. The helpers read a TextView's text, pop the next started
 * screen's class name, and add packages to Robolectric's package manager.
 */
package com.melrovex.rootcheckerapp.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.javiersantos.piracychecker.UnlicensedActivity;
import com.google.android.material.navigation.NavigationView;
import com.melrovex.rootcheckerapp.pro.Activities.About;
import com.melrovex.rootcheckerapp.pro.Activities.BusyboxActivity;
import com.melrovex.rootcheckerapp.pro.Constants.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

/** Runs with src/test/bin first on the PATH: the su of a rooted device. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call moves on to the next
     * started screen. When none is left it gives null, and getComponent then throws.
     */
    private static String startedScreen(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The enabled flag sits in ApplicationInfo. Installing the same package name again replaces
     * the earlier entry, which is how the superuser test disables packages one at a time.
     */
    private static void install(String packageName, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void rootedDeviceIsCongratulatedWhileTheDialogShowsDuringTheCheck() throws InterruptedException {
        // Built with setup() directly rather than through Start.launch, so the dialog can be seen
        // while the check is still running.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // progressDialog is read as a field of the activity, so it must stay reachable from this
        // package.
        assertTrue(activity.progressDialog.isShowing());

        Start.awaitRootCheck(activity);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("This device is rooted", text(activity, R.id.rootInfo));
        assertEquals("Congratulations your " + Build.MODEL + " is rooted", text(activity, R.id.rootInfoContent));
        ImageView image = activity.findViewById(R.id.rootStatusImage);
        assertEquals(R.drawable.ic_action_done, shadowOf(image.getDrawable()).getCreatedFromResId());
        // colorPrimary marks a rooted device, against colorRed in BareDeviceTest's unrooted case.
        assertEquals(activity.getColor(R.color.colorPrimary), ((TextView) activity.findViewById(R.id.rootInfo)).getCurrentTextColor());
        // No superuser manager is installed.
        assertEquals(View.GONE, activity.findViewById(R.id.superuserLayout).getVisibility());
    }

    /**
     * The line names the first enabled manager in the order Magisk, SuperSU, SuperSU Pro. With all
     * three enabled it reads Magisk. Disabling Magisk gives SuperSU, and disabling SuperSU as well
     * gives SuperSU Pro.
     */
    @Test
    public void superuserManagerLineNamesMagiskThenSuperSUThenSuperSUPro() throws InterruptedException {
        install("com.topjohnwu.magisk", true);
        install("eu.chainfire.supersu", true);
        install("eu.chainfire.supersu.pro", true);
        // Each launch builds a new activity, so the line is computed afresh after every change to
        // the installed packages.
        MainActivity activity = Start.launch();
        assertEquals("Magisk", text(activity, R.id.superuserInfo));
        assertEquals(activity.getString(R.string.magisk_app_desc), text(activity, R.id.superuserInfoContent));

        // A disabled package counts as not installed.
        install("com.topjohnwu.magisk", false);
        activity = Start.launch();
        assertEquals("SuperSU", text(activity, R.id.superuserInfo));
        assertEquals(activity.getString(R.string.supersu_app_desc), text(activity, R.id.superuserInfoContent));

        install("eu.chainfire.supersu", false);
        activity = Start.launch();
        assertEquals("SuperSU Pro", text(activity, R.id.superuserInfo));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.superuserLayout).getVisibility());
    }

    @Test
    public void deviceFactsShowTheBuildValues() throws InterruptedException {
        // Robolectric gives several facts the same value; these make each one its own.
        ShadowBuild.setModel("Model");
        ShadowBuild.setManufacturer("Manufacturer");
        ShadowBuild.setProduct("Product");
        ShadowBuild.setBoard("Board");
        ShadowBuild.setHardware("Hardware");
        ShadowBuild.setFingerprint("Fingerprint");
        MainActivity activity = Start.launch();
        assertEquals(Build.MODEL, text(activity, R.id.device_name_txt));
        assertEquals(Build.MANUFACTURER, text(activity, R.id.device_manufacturer_txt));
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.device_android_version_txt));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(activity, R.id.device_sdk_release_txt));
        assertEquals(Build.PRODUCT, text(activity, R.id.device_product_txt));
        assertEquals(Build.BOARD, text(activity, R.id.device_platform_txt));
        assertEquals(Build.HARDWARE, text(activity, R.id.device_hardware_txt));
        assertEquals(Build.CPU_ABI, text(activity, R.id.device_abi_txt));
        assertEquals(Build.FINGERPRINT, text(activity, R.id.device_fingerprint_txt));
        // device_id_txt shows Build.DISPLAY, the build id string meant for display, not a hardware
        // identifier.
        assertEquals(Build.DISPLAY, text(activity, R.id.device_id_txt));
    }

    /**
     * The stub PiracyChecker always refuses. The first started screen must be UnlicensedActivity,
     * and valid_license must be false in both license_verification and CheckSU. The root check
     * must still complete on the main screen underneath.
     */
    @Test
    public void licenceIsRefusedInBothPreferencesAndTheAppRunsBehindItsScreen() throws InterruptedException {
        MainActivity activity = Start.launch();
        assertEquals(UnlicensedActivity.class.getName(), startedScreen(activity));
        // getBoolean defaults to true, so a preference file where nothing was written makes the
        // assertion fail rather than pass.
        for (String preferences : new String[] {"license_verification", "CheckSU"})
            assertFalse(activity.getSharedPreferences(preferences, Context.MODE_PRIVATE).getBoolean("valid_license", true));
        assertEquals("This device is rooted", text(activity, R.id.rootInfo));
    }

    /** Robolectric draws no frames, so the drawer's slide is finished here as a frame would. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the main looper's clock by a second gives the drawer's slide its full time.
        // computeScroll then moves the drawer to where that time puts it, and the final idle runs
        // whatever that step posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolbarToggleOpensTheDrawerAndBackClosesItBeforeLeaving() throws InterruptedException {
        MainActivity activity = Start.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toggle button has no id, so every ImageButton child of the toolbar is clicked. Any
        // other ImageButton added to the toolbar would be clicked too.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back press must only close the open drawer. Only the second, with the drawer
        // closed, finishes the activity.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerAndMenuItemsOpenTheirScreens() throws InterruptedException {
        MainActivity activity = Start.launch();
        // Popping the licence intent first lets each later getNextStartedActivity see the screen
        // that its own item starts.
        shadowOf(activity).getNextStartedActivity(); // the licence screen
        NavigationView navigation = activity.findViewById(R.id.nav_view);

        // performIdentifierAction runs the item as a tap would and reaches the navigation
        // listener. Share must start a chooser that wraps an ACTION_SEND carrying
        // Constant.shareTextContent.
        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constant.shareTextContent, share.getStringExtra(Intent.EXTRA_TEXT));

        // nav_camera must start BusyboxActivity. nav_about and the options item action_about must
        // each start About.
        navigation.getMenu().performIdentifierAction(R.id.nav_camera, 0);
        assertEquals(BusyboxActivity.class.getName(), startedScreen(activity));
        navigation.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(About.class.getName(), startedScreen(activity));
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(About.class.getName(), startedScreen(activity));
    }
}
