package app.compat;

import android.content.Intent;
import android.os.Parcelable;

import sports.feed.LiveScoreConfig;

/**
 * Typed extra reads for API 33 and later.
 */
public final class IntentCompatHelper {

    /**
     * The "appDetail" extra that TvSplashActivity puts, or null.
     */
    public static Parcelable getAppDetail(Intent intent) {
        return intent.getParcelableExtra("appDetail", LiveScoreConfig.class);
    }
}
