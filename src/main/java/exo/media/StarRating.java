package exo.media;

import bundle.BundleCreator;

import java.util.Arrays;

import util.Diagnostics;
import util.DeviceInfo;

/**
 * Star rating implementation with a maximum number of stars.
 */
public final class StarRating extends Rating {

    /**
     * Maximum number of stars in the rating.
     */
    public final int maxStars;

    /**
     * The rating of the content, or -1 if the content is unrated.
     */
    public final float starRating;

    public StarRating(int maxStars) {
        Diagnostics.checkArgument("maxStars must be a positive integer", maxStars > 0);
        this.maxStars = maxStars;
        // -1 marks the rating as unrated. It lies outside the [0, maxStars] range that the other
        // constructor accepts.
        starRating = -1f;
    }

    public StarRating(int maxStars, float starRating) {
        Diagnostics.checkArgument("maxStars must be a positive integer", maxStars > 0);
        Diagnostics.checkArgument("starRating is out of range [0, maxStars]", starRating >= 0 && starRating <= maxStars);
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StarRating)) {
            return false;
        }
        StarRating other = (StarRating) obj;
        // Plain float comparison. An unrated instance never equals a rated one with the same
        // maxStars, because -1 is never in range.
        return maxStars == other.maxStars && starRating == other.starRating;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal ratings hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(maxStars), Float.valueOf(starRating)});
    }

    static {
        // Makes DeviceInfo initialize before the keys are built.
        int sdkInt = DeviceInfo.SDK_INT;
    }

    /**
     * Keys are the base-36 strings of small ints: 1 gives "1" and 2 gives "2".
     */
    public static final String KEY_MAX_STARS = Integer.toString(1, 36);
    public static final String KEY_STAR_RATING = Integer.toString(2, 36);

    public static final BundleCreator CREATOR =
            new BundleCreator(26);
}
