// Stand-in for the Mintegral SDK's MBMediaView (com.mbridge.msdk.nativex.view): an empty view that
// holds the campaign it shows. Not the network SDK; only what this app calls.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {
    private OnMBMediaViewListener listener;
    private Campaign campaign;
    private boolean soundOn;
    private boolean allowVideoRefresh;

    public MBMediaView(Context context) {
        super(context);
    }

    public void setVideoSoundOnOff(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void setOnMediaViewListener(OnMBMediaViewListener listener) {
        this.listener = listener;
    }

    public void setAllowVideoRefresh(boolean allow) {
        this.allowVideoRefresh = allow;
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    public void destory() {
        listener = null;
        campaign = null;
    }
}
