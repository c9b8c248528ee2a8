// Stand-in for the InMobi SDK's audio ad (not served here): called members only.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio audio) {
    }
}
