/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {

    public static void e(b_2 owner, d_2 request, AppLovinPostbackListener listener) {
    }

    public static void d(b_2 owner) {
    }
}
