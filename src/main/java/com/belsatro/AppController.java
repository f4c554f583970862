package com.belsatro;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

import io.fabric.sdk.android.Fabric;

/**
 * Process-wide singleton. Other classes reach it through getInstance and read appVersion and
 * adsEnabled as static fields.
 */
public class AppController extends Application {
    static final String logTag = AppController.class.getSimpleName();
    public static String appVersion;
    public static boolean adsEnabled;

    private static AppController instance;
    private RequestQueue requestQueue;

    /**
     * Returns null until this Application's onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AnalyticsTracker.debugMode = false;
        adsEnabled = true;

        instance = this;

        try {
            // If the package lookup fails, appVersion stays null and only the exception is logged.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
            AppLog.checkLoggable(logTag);
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(new Throwable(e.getMessage()));
        }

        Fabric.with(this, new Crashlytics());

        // regist Parse.com
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        ParseInstallation.getCurrentInstallation().saveInBackground();
        ParsePush.subscribeInBackground("GOOGLE", new PushSubscribeCallback(this));

        AnalyticsTracker.init(this);
    }

    /**
     * Every request gets a new 20000 ms retry policy, which replaces any policy the caller set. An
     * empty or null tag falls back to logTag.
     */
    final public void addToRequestQueue(Request request, String tag) {
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // set the default tag if tag is empty
        request.setTag(TextUtils.isEmpty(tag) ? logTag : tag);

        // lazy initialize the request queue, the queue instance will be
        // created when it is accessed for the first time
        if (requestQueue == null) {
            // Built from the application context so the queue does not keep an activity alive.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        requestQueue.add(request);
    }

}
