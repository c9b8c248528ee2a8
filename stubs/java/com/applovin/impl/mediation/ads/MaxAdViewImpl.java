/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {

    public static void l(MaxAdViewImpl view, a_2.a_3 listener, com.applovin.impl.i_2 ad) {
    }
}
