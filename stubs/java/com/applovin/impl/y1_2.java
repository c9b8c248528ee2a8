/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

public class y1_2 {

    public static void m(y1_2 owner, com.applovin.impl.b_2 item, u4_2 result) {
    }
}
