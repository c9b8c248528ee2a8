/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

import java.util.concurrent.Executor;

public class u4_2 {

    public static void a(u4_2 owner, Executor executor, b_2 callback) {
    }

    public static class b_2 {
    }
}
