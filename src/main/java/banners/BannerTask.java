package banners;

/**
 * A step an InMobi banner runs on the main thread.
 */
public class BannerTask {
}
