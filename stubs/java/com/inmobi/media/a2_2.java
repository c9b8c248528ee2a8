// Stand-in for an InMobi SDK internal (not served here): called members only.
package com.inmobi.media;

public class a2_2 {
    public static void a(a2_2 owner, gi target, int value) {
    }
}
