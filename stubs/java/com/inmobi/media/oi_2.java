// Stand-in for an InMobi SDK internal (not served here).
package com.inmobi.media;

public class oi_2 {
}
