// Stand-in for an InMobi SDK internal (not served here): called members only.
package com.inmobi.media;

public class la_2 {
    public static void a(gi target, la_2 owner, int value) {
    }
}
