package support;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.velvovik.sdk.AdSize;

/**
 * Small helpers: suppressed exceptions and banner sizes.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }

    /**
     * A banner size for the screen: maxWidthDp -1 means the whole screen width.
     */
    public static AdSize bannerSize(int maxWidthDp, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels / metrics.density);
        if (maxWidthDp > 0 && maxWidthDp < width) {
            width = maxWidthDp;
        }
        return new AdSize(width, width >= 728 ? 90 : 50, 1);
    }
}
