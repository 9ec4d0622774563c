/*
 * Starts About under Robolectric and checks both text views. The version line must read exactly
 * "Version 2.0", so this expectation has to follow any change to the build's versionName. The
 * author line must match Constant.autor.
 */
package com.melrovex.rootcheckerapp.pro.Activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melrovex.rootcheckerapp.pro.Constants.Constant;
import com.melrovex.rootcheckerapp.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheManifestVersionAndTheAuthor() {
        // setup() drives the activity through onCreate to a resumed, visible state, so the texts
        // set in onCreate are already in place.
        About activity = Robolectric.buildActivity(About.class,
                new Intent(RuntimeEnvironment.getApplication(), About.class)).setup().get();
        assertEquals("Version 2.0", ((TextView) activity.findViewById(R.id.aboutVersion)).getText().toString());
        assertEquals(Constant.autor, ((TextView) activity.findViewById(R.id.aboutAuthor)).getText().toString());
    }
}
