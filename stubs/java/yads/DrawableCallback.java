/* Stand-in for the Yandex Mobile Ads SDK (package yads): only the members this app calls. */
package yads;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    void onDrawable(Drawable drawable);
}
