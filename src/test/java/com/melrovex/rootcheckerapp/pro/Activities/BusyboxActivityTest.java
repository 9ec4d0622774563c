/*
 * Opens BusyboxActivity under Robolectric with a busybox on the PATH. It checks that the screen
 * reports BusyBox as installed, names the device by Build.MODEL, and hides busyboxLayout. It also
 * checks that the up item in the action bar finishes the screen.
 */
package com.melrovex.rootcheckerapp.pro.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.melrovex.rootcheckerapp.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs with src/test/bin, which holds a busybox, first on the PATH. */
@RunWith(RobolectricTestRunner.class)
public class BusyboxActivityTest {

    @Test
    public void busyboxOnThePathIsReportedAndUpClosesTheScreen() {
        BusyboxActivity activity = Robolectric.buildActivity(BusyboxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusyboxActivity.class)).setup().get();
        assertEquals("BusyBox is installed",
                ((TextView) activity.findViewById(R.id.busyboxInfo)).getText().toString());
        assertEquals("Congratulations your " + Build.MODEL + " has BusyBox installed.",
                ((TextView) activity.findViewById(R.id.busyboxInfoContent)).getText().toString());
        // GONE here, while BareDeviceTest expects this layout VISIBLE when busybox is missing.
        assertEquals(View.GONE, activity.findViewById(R.id.busyboxLayout).getVisibility());

        // clickMenuItem passes android.R.id.home through the activity's options-item handling.
        // isFinishing turns true once finish() has been called.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
