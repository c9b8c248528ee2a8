// Stand-in for the Mintegral SDK's Campaign (com.mbridge.msdk.out): the assets of one native ad.
// Its image load calls back the icon first, then the big image, on the main thread, with plain
// colour drawables. Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public class Campaign {
    private String appName;
    private String appDesc;
    private String adCall;
    private double rating;
    private int numberRating;
    private String iconUrl;
    private String imageUrl;
    private Drawable iconDrawable;
    private Drawable bigDrawable;
    private int imageLoads;

    public Campaign(String appName, String appDesc, String adCall, double rating, int numberRating,
                    String iconUrl, String imageUrl) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.adCall = adCall;
        this.rating = rating;
        this.numberRating = numberRating;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public double getRating() {
        return rating;
    }

    public int getNumberRating() {
        return numberRating;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public Drawable getBigDrawable() {
        return bigDrawable;
    }

    /** The first call loads the icon (type 2), later calls the big image (type 3). */
    public void loadImageUrlAsyncWithBlock(final OnImageLoadListener listener) {
        final int type = imageLoads++ == 0 ? 2 : 3;
        new Handler(Looper.getMainLooper()).post(() -> {
            Drawable drawable = new ColorDrawable(type == 2 ? Color.BLUE : Color.DKGRAY);
            if (type == 2) iconDrawable = drawable;
            else bigDrawable = drawable;
            listener.loadSuccess(drawable, type);
        });
    }
}
