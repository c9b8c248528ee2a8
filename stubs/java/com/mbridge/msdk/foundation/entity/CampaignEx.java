// Stand-in for the Mintegral SDK's CampaignEx (com.mbridge.msdk.foundation.entity): a campaign with
// its video url and media sizes. Not the network SDK; only what this app calls.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private final String videoUrlEncode;
    private final String videoResolution;
    private final String imageSize;

    public CampaignEx(String appName, String appDesc, String adCall, double rating, int numberRating,
                      String iconUrl, String imageUrl, String videoUrlEncode,
                      String videoResolution, String imageSize) {
        super(appName, appDesc, adCall, rating, numberRating, iconUrl, imageUrl);
        this.videoUrlEncode = videoUrlEncode;
        this.videoResolution = videoResolution;
        this.imageSize = imageSize;
    }

    public String getVideoUrlEncode() {
        return videoUrlEncode;
    }

    /** "WIDTHxHEIGHT", or null. */
    public String getVideoResolution() {
        return videoResolution;
    }

    /** "WIDTHxHEIGHT", or null. */
    public String getImageSize() {
        return imageSize;
    }
}
