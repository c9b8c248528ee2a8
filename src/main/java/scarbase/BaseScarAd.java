package scarbase;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.ads2.AdUnitConfig;

/**
 * An ad of the SCAR bridge: its ad unit, the listener bridge that gets its events, the ad once
 * loaded, and the handler told about errors.
 */
public abstract class BaseScarAd {
    public final Context context;
    public final AdUnitConfig adConfig;
    public final Object adManager;
    public final com.unity3d.scar.adapter.common.c_2 errorHandler;
    public final int format;
    public BaseScarListener adListener;
    public Object loadedAd;

    public BaseScarAd(Context context, AdUnitConfig config, Object adManager, com.unity3d.scar.adapter.common.c_2 errorHandler, int format) {
        this.context = context;
        this.adConfig = config;
        this.adManager = adManager;
        this.errorHandler = errorHandler;
        this.format = format;
    }

    public abstract void requestAd(AdRequest adRequest);
}
