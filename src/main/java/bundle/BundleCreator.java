package bundle;

import android.os.Bundle;

import exo.media.StarRating;

/**
 * Restores an object from a Bundle. The kind picks the type: 26 is a StarRating.
 */
public final class BundleCreator {
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }

    /**
     * For a StarRating, an absent max-stars key reads as 5 and an absent rating as unrated.
     */
    public Object fromBundle(Bundle bundle) {
        switch (kind) {
            case 26:
                int maxStars = bundle.getInt(StarRating.KEY_MAX_STARS, 5);
                float starRating = bundle.getFloat(StarRating.KEY_STAR_RATING, -1f);
                return starRating == -1f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
            default:
                throw new IllegalArgumentException("Unknown bundle kind " + kind);
        }
    }
}
