// Stand-in for the Fabric starter that the app calls as Fabric.with(context, kit): it only logs
// that the crash reporting kit has started.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class Fabric {
    /**
     * Takes one Crashlytics only; the real with accepts any number of kits.
     */
    public static void with(Context context, Crashlytics kit) {
        Log.i("Fabric", "started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
    }
}
