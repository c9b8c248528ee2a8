/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.applovin.impl.sdk.l_2;

public class ImageViewUtils {

    public static void e(l_2 sdk, Bitmap bitmap, ImageView view) {
        if (view != null) view.setImageBitmap(bitmap);
    }
}
