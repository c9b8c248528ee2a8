// Stand-in for an InMobi SDK internal (not served here): called members only.
package com.inmobi.media;

public class li_2 {
    public static void a(li_2 owner) {
    }
}
