package com.velvovik.sdk.android;

/**
 * The SDK's view ids.
 */
public final class ViewIds {

    /** The tag an image view keeps while an image load for it runs. */
    public static final int cas_image_loader_call_tag = R.id.cas_image_loader_call_tag;

    private ViewIds() {
    }
}
