/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

public class r5_2 {

    public static void e(r5_2 owner, f5_2 task, e5.a_2 result) {
    }
}
