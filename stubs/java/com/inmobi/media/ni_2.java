// Stand-in for an InMobi SDK internal (not served here): called members only.
package com.inmobi.media;

public class ni_2 {
    public static void a(oi_2 owner, Hi value, boolean flag) {
    }
}
