/*
 * Shows the About screen: inflates R.layout.about, then writes the text from
 * AppUtils.getVersionName and the Constant.autor string into its two TextViews. setContentView
 * must run first, since findViewById only searches the inflated layout and would otherwise give
 * null.
 */
package com.melrovex.rootcheckerapp.pro.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrovex.rootcheckerapp.pro.Constants.Constant;
import com.melrovex.rootcheckerapp.pro.R;
import com.melrovex.rootcheckerapp.pro.Utils.AppUtils;

public class About extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // "Version" and the manifest's versionName, then the author line.
        TextView aboutVersion = findViewById(R.id.aboutVersion);
        aboutVersion.setText(AppUtils.getVersionName(this));
        TextView aboutAuthor = findViewById(R.id.aboutAuthor);
        aboutAuthor.setText(Constant.autor);
    }
}
