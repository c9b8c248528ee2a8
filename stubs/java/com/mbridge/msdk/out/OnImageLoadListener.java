// Stand-in for the Mintegral SDK's OnImageLoadListener (com.mbridge.msdk.out). Not the network SDK;
// only what this app calls.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

public interface OnImageLoadListener {
    /** type 2 is the icon, type 3 the big image. */
    void loadSuccess(Drawable image, int type);

    void loadError(String msg);
}
