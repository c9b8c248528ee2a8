// Stand-in for the Mintegral SDK's NativeListener (com.mbridge.msdk.out): the native handlers'
// callbacks. Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> list, int templateType);

        void onAdLoadError(String msg);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List<Frame> list);

        void onLoggingImpression(int adsourceType);
    }
}
