package com.velvovik.internal.content.banner

/**
 * A banner's task posted to the main thread: resumes the banner's refresh once its view is laid
 * out.
 */
class CASBannerAdapter(@JvmField val banner: BannerAd) {

    companion object {
        @JvmStatic
        fun runScheduledTask(adapter: CASBannerAdapter) {
            val banner = adapter.banner
            if (!banner.destroyed && !banner.paused) banner.resume()
        }
    }
}
