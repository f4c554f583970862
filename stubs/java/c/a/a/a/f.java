// Stand-in for the Fabric starter that the app calls as c.a.a.a.f.a(context, kit): it only logs
// that the crash reporting kit has started.
package c.a.a.a;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class f {
    public static void a(Context context, Crashlytics kit) {
        Log.i("Fabric", "started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
    }
}
