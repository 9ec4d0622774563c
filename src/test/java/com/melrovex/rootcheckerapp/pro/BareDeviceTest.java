/*
 * Covers a device with neither su nor busybox on the PATH. The main screen must say "not rooted",
 * show the error icon and red text, and hide the superuser line. The BusyBox screen must say "not
 * installed" and send its download entry to Constant.urlBusybox. These expectations hold only
 * under the surefire execution that sets this bare PATH, not with src/test/bin first.
 */
package com.melrovex.rootcheckerapp.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrovex.rootcheckerapp.pro.Activities.BusyboxActivity;
import com.melrovex.rootcheckerapp.pro.Constants.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs on a PATH with neither su nor busybox (the surefire execution "bare"). */
@RunWith(RobolectricTestRunner.class)
public class BareDeviceTest {

    @Test
    public void deviceWithoutSuIsNotRootedAndHidesTheSuperuserLine() throws InterruptedException {
        // Magisk is installed on purpose. The superuser line must still be GONE, while
        // MainActivityTest sees it VISIBLE on a rooted device, so the line follows the root result
        // and not merely an installed manager.
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(magisk);

        // Start.launch returns only after the background root check has shown its result, or after
        // its wait runs out.
        MainActivity activity = Start.launch();
        TextView rootInfo = activity.findViewById(R.id.rootInfo);
        assertEquals("This device is not rooted", rootInfo.getText().toString());
        assertEquals("Sorry, your " + Build.MODEL + " is not rooted",
                ((TextView) activity.findViewById(R.id.rootInfoContent)).getText().toString());
        ImageView image = activity.findViewById(R.id.rootStatusImage);
        // getCreatedFromResId tells which drawable resource the image came from, so the error icon
        // is checked by id rather than by pixels.
        assertEquals(R.drawable.ic_action_error, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.colorRed), rootInfo.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.superuserLayout).getVisibility());
    }

    @Test
    public void busyboxScreenWithoutBusyboxOffersTheStorePage() {
        BusyboxActivity activity = Robolectric.buildActivity(BusyboxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusyboxActivity.class)).setup().get();
        assertEquals("BusyBox is not installed",
                ((TextView) activity.findViewById(R.id.busyboxInfo)).getText().toString());
        assertEquals("Sorry, your " + Build.MODEL + " does not have BusyBox installed.",
                ((TextView) activity.findViewById(R.id.busyboxInfoContent)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.busyboxLayout).getVisibility());

        // The click must start an ACTION_VIEW intent for the store link. getNextStartedActivity
        // takes that intent from Robolectric's record of started activities.
        activity.findViewById(R.id.busyboxDownloadInfoContent).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Constant.urlBusybox), store.getData());
    }
}
