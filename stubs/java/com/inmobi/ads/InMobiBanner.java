/* Stand-in for the InMobi SDK: only the members this app calls. */
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;
import banners.BannerTask;

public class InMobiBanner extends FrameLayout {

    public InMobiBanner(Context context) {
        super(context);
    }

    public static void a(InMobiBanner banner, BannerTask task) {
    }
}
