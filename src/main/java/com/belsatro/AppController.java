package com.belsatro;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.a.a.a.o;
import com.a.a.p;
import com.a.a.s;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

/**
 * Process-wide singleton. Other classes reach it through getInstance and read appVersion and
 * adsEnabled as static fields.
 */
public class AppController extends Application {
    static final String logTag = AppController.class.getSimpleName();
    public static String appVersion;
    public static boolean adsEnabled;

    private static AppController instance;
    private s requestQueue;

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

        this.instance = this;

        try {
            // If the package lookup fails, appVersion stays null and only the exception is logged.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
            new StringBuilder("myAppVersion:").append(appVersion);
            AppLog.checkLoggable(logTag);
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(new Throwable(e.getMessage()));
        }

        c.a.a.a.f.a(this, new Crashlytics());

        // regist Parse.com
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        ParseInstallation.getCurrentInstallation().saveInBackground();
        ParsePush.subscribeInBackground("GOOGLE", new PushSubscribeCallback(this));

        AnalyticsTracker.init(this);
    }

    /**
     * Every request gets a new f(20000) in k, which replaces any value the caller set. An empty or
     * null tag falls back to logTag.
     */
    final public void addToRequestQueue(p request, String tag) {
        request.k = new com.a.a.f(20000);

        // set the default tag if tag is empty
        request.m = TextUtils.isEmpty(tag) ? logTag : tag;

        // lazy initialize the request queue, the queue instance will be
        // created when it is accessed for the first time
        if (requestQueue == null) {
            // Built from the application context so the queue does not keep an activity alive.
            requestQueue = o.a(getApplicationContext());
        }

        requestQueue.a(request);
    }

}
