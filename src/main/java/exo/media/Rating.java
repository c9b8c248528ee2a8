package exo.media;

/**
 * Base of the rating values a media item can carry.
 */
public abstract class Rating {
}
