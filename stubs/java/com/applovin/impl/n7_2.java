/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

public class n7_2 {

    public static void b(com.applovin.impl.sdk.l_2 sdk, String value, com.applovin.impl.sdk.ad.b_2 ad) {
    }
}
