// Stand-in for the Vungle SDK's BaseAd (com.vungle.ads): a placement whose load calls back loaded on
// the main thread (any placement id: no ad server or mediation config is here). Not the network
// SDK; only what this app calls.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd {
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final String placementId;
    protected BaseAdListener adListener;
    protected boolean loaded;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener listener) {
        this.adListener = listener;
    }

    public void load(String adMarkup) {
        main.post(() -> {
            BaseAdListener l = adListener;
            loaded = true;
            if (l != null) l.onAdLoaded(this);
        });
    }

    public String getPlacementId() {
        return placementId;
    }
}
