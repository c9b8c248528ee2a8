// Stand-in for the Yandex Mobile Ads SDK's AdError (com.yandex.mobile.ads.common): why a show
// failed. Not the network SDK; only what this app calls.
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
