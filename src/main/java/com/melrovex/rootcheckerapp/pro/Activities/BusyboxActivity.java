/*
 * Shows whether busybox is present on the device. onCreate sets up a toolbar with an up arrow,
 * asks BusyboxCheckerUtils.isBusybox for the result, and fills two text views with a message built
 * from string resources and the device model. When busybox is found, busyboxLayout is hidden. A
 * tap on the download text opens the busybox store page, and the up arrow closes the activity.
 */
package com.melrovex.rootcheckerapp.pro.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melrovex.rootcheckerapp.pro.Constants.Constant;
import com.melrovex.rootcheckerapp.pro.R;
import com.melrovex.rootcheckerapp.pro.Utils.BusyboxCheckerUtils;

public class BusyboxActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.busybox);

        Toolbar toolbar = findViewById(R.id.toolbarBusybox);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the check keeps the two calls below from
        // failing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //Check if busybox is installed
        String yourDevice = Build.MODEL;
        String congratulations = getString(R.string.congratulations);
        String sorry = getString(R.string.sorry);
        String your = getString(R.string.your);
        String busybox_installed = getString(R.string.busybox_installed);
        String busybox_is_not_installed = getString(R.string.busybox_is_not_installed);
        String has_busybox_installed = getString(R.string.has_busybox_installed);
        String has_not_busybox_installed = getString(R.string.has_not_busybox_installed);

        TextView busyboxInfo = findViewById(R.id.busyboxInfo);
        TextView busyboxInfoContent = findViewById(R.id.busyboxInfoContent);
        LinearLayout busyboxLayout = findViewById(R.id.busyboxLayout);

        if (BusyboxCheckerUtils.isBusybox(this)) {
            busyboxInfo.setText(busybox_installed);
            // For a model "X1" this reads: congratulations, your, X1 and has_busybox_installed,
            // joined by single spaces.
            busyboxInfoContent.setText(congratulations + " " + your + " " + yourDevice + " "
                    + has_busybox_installed);
            busyboxLayout.setVisibility(View.GONE);
        } else {
            busyboxInfo.setText(busybox_is_not_installed);
            // The negative message puts a comma and a space after sorry, where the positive one
            // uses only a space.
            busyboxInfoContent.setText(sorry + ", " + your + " " + yourDevice + " "
                    + has_not_busybox_installed);
        }

        TextView busyboxDownloadInfoContent = findViewById(R.id.busyboxDownloadInfoContent);
        busyboxDownloadInfoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a web URI lets the system choose an app that can open the link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Constant.urlBusybox));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
