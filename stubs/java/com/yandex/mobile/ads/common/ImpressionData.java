// Stand-in for the Yandex Mobile Ads SDK's ImpressionData (com.yandex.mobile.ads.common): the data
// of one impression, as JSON text. Not the network SDK; only what this app calls.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
