/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

import java.util.List;
import results.ResultCallback;

public class g1_2 {

    public static void b(g1_2 owner, h1_2 item, ResultCallback callback) {
    }

    public static void a(g1_2 owner, List<?> items, ResultCallback callback) {
    }
}
