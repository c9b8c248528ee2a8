/*
 * Enumerates ad formats, with UNSPECIFIED alongside interstitial, rewarded and banner.
 */
package app.ads2;

public enum AdFormat {
    UNSPECIFIED,
    INTERSTITIAL,
    REWARDED,
    BANNER;

}
