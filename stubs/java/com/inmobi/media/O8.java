// Stand-in for an InMobi SDK internal (not served here): called members only.
package com.inmobi.media;

public class O8 {
    public static void a(S5 owner) {
    }
}
