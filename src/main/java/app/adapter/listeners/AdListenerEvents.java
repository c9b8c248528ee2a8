/*
 * Static forwarders that pass load, click, open and failure events to an AdapterAdListener, each
 * calling the matching on-method of the listener. The trailing map argument is never read, and a
 * null listener makes any call throw NullPointerException.
 */
package app.adapter.listeners;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import java.util.Map;

public abstract class AdListenerEvents {

    public static void notifyAdLoadSuccess(AdapterAdListener adapterAdListener, Map<String, Object> map) {
        adapterAdListener.onAdLoadSuccess();
    }

    public static void notifyAdClicked(AdapterAdListener adapterAdListener, Map<String, Object> map) {
        adapterAdListener.onAdClicked();
    }

    public static void notifyAdShowFailed(AdapterAdListener adapterAdListener, int i, String str, Map<String, Object> map) {
        adapterAdListener.onAdShowFailed(i, str);
    }

    /**
     * The error type, code and message reach the listener unchanged and in the same order.
     */
    public static void notifyAdLoadFailed(AdapterAdListener adapterAdListener, AdapterErrorType adapterErrorType, int i, String str, Map<String, Object> map) {
        adapterAdListener.onAdLoadFailed(adapterErrorType, i, str);
    }

    public static void notifyAdOpened(AdapterAdListener adapterAdListener, Map<String, Object> map) {
        adapterAdListener.onAdOpened();
    }
}
