// Stand-in for an InMobi SDK internal (not served here): called members only.
package com.inmobi.media;

public class z2_2 {
    public static void a(z2_2 owner) {
    }
}
