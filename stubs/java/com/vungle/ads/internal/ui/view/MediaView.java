// Stand-in for the Vungle SDK's MediaView (com.vungle.ads.internal.ui.view): an empty view for the
// native ad's media. Not the network SDK; only what this app calls.
package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
