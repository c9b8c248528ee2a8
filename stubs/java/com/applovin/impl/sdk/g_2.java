// Stand-in for an AppLovin SDK internal (not served here): called members only.
package com.applovin.impl.sdk;

public class g_2 {
    public static void a(g_2 owner) {
    }
}
