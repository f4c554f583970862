/*
 * Launch screen. It starts DashboardActivity with no animation, queues a store-page request on
 * AppController's shared Volley queue so a version listener can check for a newer release, and
 * then finishes itself.
 */
package com.belsatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.toolbox.StringRequest;
import com.belsatro.ui.DashboardActivity;
import com.belsatro.update.AmazonErrorListener;
import com.belsatro.update.AmazonVersionListener;
import com.belsatro.update.GooglePlayErrorListener;
import com.belsatro.update.GooglePlayVersionListener;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this, DashboardActivity.class));
        // Passing 0, 0 suppresses the transition into the dashboard.
        overridePendingTransition(0, 0);

        if ("GOOGLE".equals("AMAZON")) {
            String url = "http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName();
            StringRequest amazonVersionChecker = new StringRequest(url,
                    new AmazonVersionListener(this), new AmazonErrorListener());
            AppController.getInstance().addToRequestQueue(amazonVersionChecker, "app_recent_version_req");
        } else {
            // The store page is looked up by this app's package name. The response goes to
            // GooglePlayVersionListener, which receives this activity, and failures go to
            // GooglePlayErrorListener.
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            StringRequest androidVersionChecker = new StringRequest(url,
                    new GooglePlayVersionListener(this), new GooglePlayErrorListener());
            // The tag is set on the request, and AppController replaces the caller's retry policy
            // with a 20-second timeout.
            AppController.getInstance().addToRequestQueue(androidVersionChecker, "app_recent_version_req");
        }

        // Finishing removes the splash screen from the back stack, so Back from the dashboard does
        // not return here.
        finish();
    }
}
