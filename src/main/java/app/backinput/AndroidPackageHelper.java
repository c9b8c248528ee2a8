/*
 * Static one-line wrappers over PackageManager and OnBackInvokedDispatcher. Two of them look up
 * installed package info by a fixed package name, and four register a back callback on the given
 * dispatcher. No state is kept, and each call goes straight to the platform.
 */
package app.backinput;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Static pass-throughs for package lookups and back-callback registration. All four registration
 * helpers use OnBackInvokedDispatcher.PRIORITY_DEFAULT.
 */
public abstract class AndroidPackageHelper {
    public static PackageInfo getAndroidPackageInfo(PackageManager packageManager,
            PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        // A missing package reaches the caller as NameNotFoundException. PackageInfoFlags exists
        // only from API level 33, so callers must keep older devices from reaching this method and
        // the next one.
        return packageManager.getPackageInfo("android", flags);
    }

    public static PackageInfo getVendingPackageInfo(PackageManager packageManager,
            PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo("com.android.vending", flags);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher,
            OnBackInvokedCallback callback) {
        // OnBackInvokedDispatcher exists only from API level 33, so this helper and the three
        // below must not be reached on older platform versions.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static void registerInvokerCallback(OnBackInvokedDispatcher dispatcher,
            BackInvokeCallback invoker) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, invoker);
    }

    public static void registerAdBackCallback(OnBackInvokedDispatcher dispatcher,
            com.facebook.ads.d_2 callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static void registerBackInvoker(OnBackInvokedDispatcher dispatcher,
            BackInvokeCallback invoker) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, invoker);
    }
}
