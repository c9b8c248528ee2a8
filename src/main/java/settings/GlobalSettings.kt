package settings

/**
 * App-wide ad settings.
 */
class GlobalSettings {

    /** Seconds between banner refreshes for banners without their own interval; 0 turns it off. */
    @Volatile
    @JvmField
    var bannerRefreshInterval = 30

    companion object {
        @JvmField
        val current = GlobalSettings()
    }
}
