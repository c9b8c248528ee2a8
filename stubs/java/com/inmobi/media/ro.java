// Stand-in for an InMobi SDK internal (not served here): called members only.
package com.inmobi.media;

public class ro {
    public static void a(ro owner) {
    }
}
