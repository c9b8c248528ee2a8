/*
 * Holds the assets a network adapter fills in through plain getters and setters, which stay null,
 * false or zero until set. Subclasses override createMediaContentView and
 * createAdChoicesContentView to supply their own views, and onRenderedInView and onDetachFromView
 * to hook into binding. By default these return null or do nothing. overrideClickHandling makes
 * the ad the click listener of the given views, so each click reaches the listener from
 * getListener as onAdClicked. destroy marks the ad expired and then runs the base destruction.
 */
package com.velvovik.mediation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.velvovik.mediation.api.AdEventListener;
import com.velvovik.mediation.core.AdapterAdBase;
import com.velvovik.sdk.nativead.NativeAdAssets;

import java.util.List;

/**
 * Base of a network's native ad: the assets the network loaded, the views it supplies for media and
 * AdChoices, and the hooks called when the ad is rendered into or removed from a view.
 */
public abstract class NativeAdBase extends AdapterAdBase implements View.OnClickListener {

    /**
     * Set only by destroy and never reset, so isExpired stays true once the ad is destroyed.
     */
    private boolean destroyed;

    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private String adLabel;
    /**
     * Boxed, so null stays possible when no rating or review count was set.
     */
    private Double starRating;
    private Integer reviewCount;
    /**
     * The icon and the media image each have a URI and a drawable field, set independently of each
     * other.
     */
    private Uri iconUri;
    private Uri mediaImageUri;
    private Drawable icon;
    private Drawable mediaImage;
    private boolean hasVideoContent;
    private boolean hasMediaContent;
    /**
     * Zero until a network sets it.
     */
    private float mediaContentAspectRatio;
    private int mediaContentHeightRequired;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public void setAdLabel(String adLabel) {
        this.adLabel = adLabel;
    }

    public Double getStarRating() {
        return starRating;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
    }

    public Uri getMediaImageUri() {
        return mediaImageUri;
    }

    public void setMediaImageUri(Uri mediaImageUri) {
        this.mediaImageUri = mediaImageUri;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getMediaImage() {
        return mediaImage;
    }

    public void setMediaImage(Drawable mediaImage) {
        this.mediaImage = mediaImage;
    }

    public boolean getHasVideoContent() {
        return hasVideoContent;
    }

    public void setHasVideoContent(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public boolean getHasMediaContent() {
        return hasMediaContent;
    }

    public void setHasMediaContent(boolean hasMediaContent) {
        this.hasMediaContent = hasMediaContent;
    }

    public float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }

    public void setMediaContentAspectRatio(float mediaContentAspectRatio) {
        this.mediaContentAspectRatio = mediaContentAspectRatio;
    }

    public int getMediaContentHeightRequired() {
        return mediaContentHeightRequired;
    }

    public void setMediaContentHeightRequired(int mediaContentHeightRequired) {
        this.mediaContentHeightRequired = mediaContentHeightRequired;
    }

    /** True once destroyed: the ad can no longer be rendered. */
    public boolean isExpired() {
        return destroyed;
    }

    /** The network's own media view, or null to show the media image. */
    public View createMediaContentView(Context context) {
        return null;
    }

    /** The network's AdChoices view, or null when it has none. */
    public View createAdChoicesContentView(Context context) {
        return null;
    }

    /** Called after the assets were bound into root; assets lists the views that take clicks. */
    public void onRenderedInView(ViewGroup root, ViewGroup owner, NativeAdAssets assets, AdEventListener listener) {
    }

    /**
     * Receives the same kinds of root, owner and assets as onRenderedInView, and does nothing
     * unless overridden.
     */
    public void onDetachFromView(ViewGroup root, ViewGroup owner, NativeAdAssets assets) {
    }

    /** Routes the clicks of these views to {@link #onClick(View)}. */
    public void overrideClickHandling(List<View> views) {
        // Replaces any click listener the views had, and an empty list changes nothing.
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so the listener set at that moment gets the click, and with none set
        // the click is dropped.
        AdEventListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void destroy() {
        // Set before super.destroy, so the ad already reads as expired while the base class tears
        // it down, and stays expired even if that call throws.
        destroyed = true;
        super.destroy();
    }
}
