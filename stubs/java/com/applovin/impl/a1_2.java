/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

import android.app.Activity;

public class a1_2 {

    public static void b(a1_2 owner, w0_2 ad, Activity activity) {
    }
}
