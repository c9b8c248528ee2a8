// Stand-in for the ad SDK's banner view (CAS); only the members the app calls. With autoload on,
// it "loads" once attached and calls back loaded.
package banner;

import android.app.Activity;
import android.widget.FrameLayout;

import adcallback.AdCallback;

public class BannerView extends FrameLayout {
    public final String casId;
    public AdCallback listener;
    public AdSize size;
    public boolean autoload;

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
        if (autoload) {
            post(() -> {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            });
        }
    }
}
