/*
 * Shows notifications through overloads that each fill in one default and hand off to the next.
 * The defaults are id NOTIFICATION_DEFAULT_ID, then autoCancel true, then no custom RemoteViews.
 * Every call ends in the nine-argument overload, which is the single place where a notification
 * would be built.
 */
package com.ok.unitysdk;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class NotificationHelper {
	/**
	 * Never assigned in this class, so it keeps the int default 0 for every call that omits an id.
	 */
	private static int NOTIFICATION_DEFAULT_ID;
	
	public static void showNotification(Context context, int iconResId,
                                        CharSequence contentTitle, CharSequence contentText, CharSequence tickerText,
                                        Intent resultIntent) {
		showNotification(context, NOTIFICATION_DEFAULT_ID, iconResId, contentTitle,
                   contentText, tickerText, resultIntent);
	}

	public static void showNotification(Context context, int notificationId,
                                        int iconResId, CharSequence contentTitle, CharSequence contentText, CharSequence tickerText,
                                        Intent resultIntent) {
		showNotification(context, notificationId, iconResId, contentTitle,
                   contentText, tickerText,resultIntent, true);
	}

	public static void showNotification(Context context, int notificationId,
                                        int iconResId, CharSequence contentTitle, CharSequence contentText, CharSequence tickerText,
                                        Intent resultIntent, boolean autoCancel) {
		showNotification(context, notificationId, iconResId, contentTitle,
                   contentText, tickerText, null, resultIntent, autoCancel);
	}

	public static void showNotification(Context context, int notificationId,
                                        int iconResId, CharSequence contentTitle, CharSequence contentText, CharSequence tickerText,
                                        RemoteViews customRemoteViews, Intent resultIntent, boolean autoCancel) {
	}
	
}
