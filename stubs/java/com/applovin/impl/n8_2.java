/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

import com.applovin.sdk.AppLovinPostbackListener;

public class n8_2 {

    public static void g(n8_2 owner, com.applovin.impl.sdk.network.e_2 request, AppLovinPostbackListener listener) {
    }
}
