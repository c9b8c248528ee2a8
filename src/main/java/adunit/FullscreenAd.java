package adunit;

import android.app.Activity;

/**
 * A loaded fullscreen ad that can be shown over an activity.
 */
public interface FullscreenAd {

    void show(Activity activity);
}
