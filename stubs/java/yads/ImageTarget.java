/* Stand-in for the Yandex Mobile Ads SDK (package yads): only the members this app calls. */
package yads;

import android.graphics.drawable.Drawable;

public class ImageTarget {

    public Drawable drawable;

    public static void applyDrawable(ImageTarget target, Drawable drawable) {
        target.drawable = drawable;
    }
}
