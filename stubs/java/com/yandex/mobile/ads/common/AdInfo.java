// Stand-in for the Yandex Mobile Ads SDK's AdInfo (com.yandex.mobile.ads.common): what a loaded ad
// tells about itself. Not the network SDK; only what this app calls.
package com.yandex.mobile.ads.common;

public class AdInfo {
    private final String adUnitId;
    private final String creativeId;

    public AdInfo(String adUnitId, String creativeId) {
        this.adUnitId = adUnitId;
        this.creativeId = creativeId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The creative shown, or null when the network did not name it. */
    public String getCreativeId() {
        return creativeId;
    }
}
