// Stand-in for Firebase Messaging's notification-delegate helper (Firebase is not served here).
package app.ads;

import android.app.NotificationManager;

public final class NotificationDelegateHelper {
    /** Hands notification posting to Google Play services. */
    public static void setProxyDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
