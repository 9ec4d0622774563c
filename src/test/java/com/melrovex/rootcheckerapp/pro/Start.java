/*
 * Shared by the tests and also run alone. launch builds MainActivity through setup() and hands it
 * to awaitRootCheck, which polls until the progress dialog is gone. The start test then prints
 * every visible text under the parent of rootInfo, walking the view tree depth first.
 */
package com.melrovex.rootcheckerapp.pro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts the app as Android would. It creates the launcher activity, lets
 * its root check finish and prints the texts the screen then shows. Not one of the tests: the
 * README's start command runs it alone, on the machine's own PATH.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Creates MainActivity as Android does and waits for the root check to show its result. */
    static MainActivity launch() throws InterruptedException {
        return awaitRootCheck(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The check waits two seconds in the background; its result reaches the main looper. */
    static MainActivity awaitRootCheck(MainActivity activity) throws InterruptedException {
        // Each try sleeps 100 ms for the background check, then runs what it posted to the main
        // looper. The 100 tries cap the wait at about ten seconds; after that the activity is
        // returned even if the dialog still shows.
        for (int tries = 0; tries < 100 && activity.progressDialog.isShowing(); tries++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void start() throws InterruptedException {
        print((View) launch().findViewById(R.id.rootInfo).getParent());
    }

    /**
     * A view that isn't VISIBLE is skipped together with all its children. The texts inside a
     * ViewGroup print in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
