// Stand-in for an AppLovin SDK internal (not served here): called members only.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 owner) {
    }
}
