/*
 * Tests StarRating restored through CREATOR.fromBundle from the KEY_MAX_STARS and KEY_STAR_RATING
 * entries, its equals and hashCode agreement, and the checks its constructors make on their
 * arguments.
 */
package exo.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StarRatingTest {

    @Test
    public void ratingComesBackFromItsBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(StarRating.KEY_MAX_STARS, 5);
        bundle.putFloat(StarRating.KEY_STAR_RATING, 3.5f);
        StarRating rating = (StarRating) StarRating.CREATOR.fromBundle(bundle);
        assertEquals(new StarRating(5, 3.5f), rating);
        // Equal ratings must hash alike, or they would misbehave as keys in hash-based
        // collections.
        assertEquals(new StarRating(5, 3.5f).hashCode(), rating.hashCode());

        bundle.remove(StarRating.KEY_STAR_RATING);
        // With KEY_STAR_RATING removed, the restored rating reads -1.
        assertEquals(-1f, ((StarRating) StarRating.CREATOR.fromBundle(bundle)).starRating, 0f);
    }

    @Test
    public void ratingIsValidated() {
        // Zero max stars is rejected, and so is a rating above the maximum (5.5 > 5). A negative
        // explicit rating is also rejected, even though -1 is what a missing key restores.
        assertThrows(IllegalArgumentException.class, () -> new StarRating(0));
        assertThrows(IllegalArgumentException.class, () -> new StarRating(5, 5.5f));
        assertThrows(IllegalArgumentException.class, () -> new StarRating(5, -1f));
        // The one-argument form differs from an explicit rating of 0.
        assertNotEquals(new StarRating(5), new StarRating(5, 0f));
    }
}
