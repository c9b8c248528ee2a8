// Stand-in for the Vungle SDK's NativeAd (com.vungle.ads): fixed test assets; registering views
// reports an impression and makes them report clicks. Not the network SDK; only what this app
// calls.
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.ads.internal.ui.view.MediaView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every asset getter returns a fixed value whether or not load has run, unlike the Vungle SDK,
 * whose native ad takes its title, body text, rating and icon from the loaded ad.
 */
public class NativeAd extends BaseAd {
    private final List<View> registered = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdTitle() {
        return "Test ad " + placementId;
    }

    public String getAdBodyText() {
        return "Native test ad";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToActionText() {
        return "Install";
    }

    public Double getAdStarRating() {
        return 4.5;
    }

    public String getAdSponsoredText() {
        return "";
    }

    public String getAppIcon() {
        return "";
    }

    public float getMediaAspectRatio() {
        return 16f / 9f;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void registerViewForInteraction(FrameLayout adChoices, MediaView mediaView,
                                           ImageView iconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> performCTA());
            registered.add(view);
        }
        main.post(() -> {
            BaseAdListener l = adListener;
            if (l != null) l.onAdImpression(this);
        });
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    public void performCTA() {
        BaseAdListener l = adListener;
        if (l != null) {
            l.onAdClicked(this);
            l.onAdLeftApplication(this);
        }
    }
}
