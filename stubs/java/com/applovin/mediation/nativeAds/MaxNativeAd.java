/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

/**
 * Keeps the builder it is given, and its assets are read through the builder's public fields; the
 * public MaxNativeAd instead copies the assets out of the builder and exposes them through getters
 * such as getTitle.
 */
public class MaxNativeAd {

    public final Builder builder;

    public MaxNativeAd(Builder builder) {
        this.builder = builder;
    }

    /** Collects the assets of a native ad. */
    public static class Builder {
    
        public String title;
        public String body;
        public String advertiser;
        public String callToAction;
        public Float mediaContentAspectRatio;
        public Double starRating;
        public View mediaView;
        public View optionsView;
        public MaxNativeAdImage icon;
        public MaxNativeAdImage mainImage;
    
        public Builder setTitle(String value) {
            title = value;
            return this;
        }
    
        public Builder setBody(String value) {
            body = value;
            return this;
        }
    
        public Builder setAdvertiser(String value) {
            advertiser = value;
            return this;
        }
    
        public Builder setCallToAction(String value) {
            callToAction = value;
            return this;
        }
    
        public Builder setMediaContentAspectRatio(Float value) {
            mediaContentAspectRatio = value;
            return this;
        }
    
        public Builder setStarRating(Double value) {
            starRating = value;
            return this;
        }
    
        public Builder setMediaView(View value) {
            mediaView = value;
            return this;
        }
    
        public Builder setOptionsView(View value) {
            optionsView = value;
            return this;
        }
    
        public Builder setIcon(MaxNativeAdImage value) {
            icon = value;
            return this;
        }
    
        public Builder setMainImage(MaxNativeAdImage value) {
            mainImage = value;
            return this;
        }
    }

    /** An image of a native ad: a drawable or a URI. */
    public static class MaxNativeAdImage {
    
        public final Drawable drawable;
        public final Uri uri;
    
        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
            this.uri = null;
        }
    
        public MaxNativeAdImage(Uri uri) {
            this.drawable = null;
            this.uri = uri;
        }
    }
}
