/*
 * Helpers for the version check. formatVersion turns a dotted version into a fixed-width string
 * that compares correctly as text. showUpdateNotification posts a notice that opens this package's
 * store page when tapped.
 */
package com.belsatro.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.belsatro.R;

public final class AppUpdateHelper {

	// major, minor and patch each padded to three digits, e.g. "1.2.3" -> "001002003"
	static String formatVersion(String version) {
		String patch = null;
		String[] strArr = version.split("\\.");
		String minor = null;
		String major = null;
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				// parseInt throws NumberFormatException on text such as "3b", and the callers
				// catch it; %03d pads to at least three digits, so 10 becomes "010".
				major = String.format("%03d", Integer.parseInt(strArr[0]));
			} else if (i == 1) {
				minor = String.format("%03d", Integer.parseInt(strArr[1]));
			} else {
				patch = String.format("%03d", Integer.parseInt(strArr[2]));
			}
		}
		String formatted = major + minor + patch;
		AppLog.checkLoggable("AppRecentVersionUtils");
		return formatted;
	}

	static void showUpdateNotification(Context context) {
		NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.smallicon_noti)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
				.setPriority(Notification.PRIORITY_MAX)
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setContentTitle("New Version Available")
				.setContentText("Touch to update NEW version.");

		Intent intent = new Intent(Intent.ACTION_VIEW);    // opens the app's store page
		// Two different literals never match, so the market address is always used.
		if ("GOOGLE".equals("AMAZON")) {
			intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName()));
		} else {
			intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
		}
		// With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent that already
		// exists gets its extras replaced instead of a second one being made.
		PendingIntent notiPIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		notiBuilder.setContentIntent(notiPIntent);

		NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id makes a repeat notice replace the earlier one instead of stacking, and
		// auto-cancel removes it once tapped.
		notiManager.notify(23084318, notiBuilder.build());
	}
}
