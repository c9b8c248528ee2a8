/*
 * Static forwarders that pass view-ad events to an AdapterAdViewListener: load success with its
 * view and layout params, and screen presented, screen dismissed and left application. Every
 * method ignores its map argument.
 */
package app.adapter.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdViewListener;

import java.util.Map;

public abstract class AdViewEvents {

    /**
     * The view and layout params go to the listener as given; no layout is applied here.
     */
    public static void notifyAdLoadSuccess(AdapterAdViewListener adapterAdViewListener, View view, FrameLayout.LayoutParams layoutParams, Map<String, Object> map) {
        adapterAdViewListener.onAdLoadSuccess(view, layoutParams);
    }

    public static void notifyAdScreenDismissed(AdapterAdViewListener adapterAdViewListener, Map<String, Object> map) {
        adapterAdViewListener.onAdScreenDismissed();
    }

    public static void notifyAdScreenPresented(AdapterAdViewListener adapterAdViewListener, Map<String, Object> map) {
        adapterAdViewListener.onAdScreenPresented();
    }

    public static void notifyAdLeftApplication(AdapterAdViewListener adapterAdViewListener, Map<String, Object> map) {
        adapterAdViewListener.onAdLeftApplication();
    }
}
