// Stand-in for the Mintegral SDK's MBBannerView (com.mbridge.msdk.out): a plain view whose load
// calls back loaded (or failed without a unit id) on the main thread, and which logs an impression
// once it is attached to a window. Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;
    private String placementId;
    private String unitId;
    private boolean loaded;
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        deliver();
    }

    public void loadFromBid(String bidToken) {
        deliver();
    }

    private void deliver() {
        final MBridgeIds ids = new MBridgeIds(placementId, unitId);
        main.post(() -> {
            BannerAdListener l = listener;
            if (l == null || released) return;
            if (unitId == null || unitId.isEmpty()) {
                l.onLoadFailed(ids, "unitId is empty");
            } else {
                loaded = true;
                l.onLoadSuccessed(ids);
            }
        });
    }

    public String getCreativeIdWithUnitId() {
        return loaded ? "mb-" + unitId : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BannerAdListener l = listener;
        if (loaded && !released && l != null) l.onLogImpression(new MBridgeIds(placementId, unitId));
    }

    public void release() {
        released = true;
        listener = null;
    }
}
