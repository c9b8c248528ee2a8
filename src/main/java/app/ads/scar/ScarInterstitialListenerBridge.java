/*
 * Pairs an interstitial handler and adapter with a load callback and a full-screen callback, both
 * built on this bridge; ScarFullscreenAdapter passes loadCallback to InterstitialAd.load when its
 * adFormat is 0.
 */
package app.ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scarbase.BaseScarListener;
import scarbase.FullScreenCallback;
import scarbase.InterstitialLoadCallback;

public final class ScarInterstitialListenerBridge extends BaseScarListener {
    public final ScarInterstitialAdHandler handler;
    public final ScarFullscreenAdapter adapter;
    public final InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, 1);
    public final FullScreenCallback showCallback = new FullScreenCallback(this, 2);

    public ScarInterstitialListenerBridge(ScarInterstitialAdHandler handler, ScarFullscreenAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }
}
