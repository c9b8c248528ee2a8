/*
 * Static forwarders that pass ad interaction events (ended, closed, started, visible) to an
 * AdapterAdInteractionListener, each calling the matching no-argument listener method. The map
 * parameter every method takes is never read, and a null listener makes any call throw
 * NullPointerException.
 */
package app.adapter.listeners;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;

import java.util.Map;

public abstract class AdInteractionEvents {

    public static void notifyAdEnded(AdapterAdInteractionListener adapterAdInteractionListener, Map<String, Object> map) {
        adapterAdInteractionListener.onAdEnded();
    }

    public static void notifyAdClosed(AdapterAdInteractionListener adapterAdInteractionListener, Map<String, Object> map) {
        adapterAdInteractionListener.onAdClosed();
    }

    public static void notifyAdStarted(AdapterAdInteractionListener adapterAdInteractionListener, Map<String, Object> map) {
        adapterAdInteractionListener.onAdStarted();
    }

    public static void notifyAdVisible(AdapterAdInteractionListener adapterAdInteractionListener, Map<String, Object> map) {
        adapterAdInteractionListener.onAdVisible();
    }
}
