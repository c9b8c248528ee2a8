// Stand-in for an InMobi SDK internal (not served here): called members only.
package com.inmobi.media;

public class gi {
    public static void a(gi owner) {
    }
}
