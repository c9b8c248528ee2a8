// Stand-in for the Meta Audience Network SDK's back callback of its ad screens
// (com.facebook.ads.d_2): a back gesture does nothing here.
package com.facebook.ads;

import android.window.OnBackInvokedCallback;

public class d_2 implements OnBackInvokedCallback {
    @Override
    public void onBackInvoked() {
    }
}
