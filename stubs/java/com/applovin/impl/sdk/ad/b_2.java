/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl.sdk.ad;

import android.view.MotionEvent;
import com.applovin.impl.j5_2;

public class b_2 {

    public static Object u(b_2 ad, MotionEvent event, boolean flag, j5_2 item) {
        return null;
    }
}
