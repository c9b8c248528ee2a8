/*
 * Forwards a reward event to onAdRewarded of an AdapterAdRewardListener; the map argument is not
 * read.
 */
package app.adapter.listeners;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdRewardListener;

import java.util.Map;

public abstract class AdRewardEvents {

    public static void notifyAdRewarded(AdapterAdRewardListener adapterAdRewardListener, Map<String, Object> map) {
        adapterAdRewardListener.onAdRewarded();
    }
}
