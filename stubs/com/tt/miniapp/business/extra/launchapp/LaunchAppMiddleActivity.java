// Stand-in for the mini-app runtime's page between a mini-app and another app (the vendor runtime is not here): it
// opens the scheme it was given, in the named package when one is given, and closes.
package com.tt.miniapp.business.extra.launchapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class LaunchAppMiddleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("bdp_launch_app_scheme")));
        String packageName = getIntent().getStringExtra("bdp_launch_app_package_ame");
        if (packageName != null) {
            view.setPackage(packageName);
        }
        startActivity(view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
