package banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.velvovik.internal.content.banner.BannerAd;
import com.velvovik.internal.content.banner.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.AdSize;

import adcallback.AdCallback;

/**
 * The ad SDK's banner view: with autoload on, it loads a banner of its size through the mediation
 * (BannerAd), shows it and refreshes it; the listener is told of each loaded banner.
 */
public class BannerView extends FrameLayout {
    public final String casId;
    public AdCallback listener;
    public AdSize size;
    public boolean autoload;
    private BannerAd banner;

    public BannerView(Activity activity, String casId) {
        super(activity);
        this.casId = casId;
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    public void setSize(AdSize size) {
        this.size = size;
    }

    public void setAutoloadEnabled(boolean autoload) {
        this.autoload = autoload;
        if (autoload && banner == null) {
            banner = new BannerAd(getContext(), casId, this) {
                @Override
                public void onAdReady(MediationAd ad) {
                    super.onAdReady(ad);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            };
            if (size != null) {
                ((BannerAdRequest) banner.request).size = size;
            }
            banner.reload(0, getContext());
        }
    }
}
