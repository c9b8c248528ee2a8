// Stand-in for the Mintegral SDK's MBAdChoice (com.mbridge.msdk.widget): an empty AdChoices view.
// Not the network SDK; only what this app calls.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.ImageView;

import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends ImageView {
    private Campaign campaign;

    public MBAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }
}
