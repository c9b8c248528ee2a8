package mediautil;

import android.os.Build;

/**
 * The platform the player runs on.
 */
public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
