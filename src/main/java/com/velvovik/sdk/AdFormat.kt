package com.velvovik.sdk

/**
 * Ad formats. [id] picks the load path and the per-format load slot, [value] is the public type
 * code (1 interstitial, 2 rewarded, 3 app open, 4 banner), [flags] is the format's bit in the
 * "in_ui_load" setting and [title] names it in logs. [key] prefixes the format's unit id
 * parameters; a medium rectangle reads the banner keys.
 */
enum class AdFormat(
    @JvmField val id: Int,
    @JvmField val value: Int,
    @JvmField val flags: Int,
    @JvmField val title: String
) {
    BANNER(0, 4, 1, "Banner"),
    INTERSTITIAL(1, 1, 2, "Interstitial"),
    REWARDED(2, 2, 4, "Rewarded"),
    APP_OPEN(3, 3, 8, "AppOpen"),
    NATIVE(4, 5, 16, "Native"),
    MEDIUM_RECTANGLE(5, 4, 1, "MediumRectangle"),
    ADAPTIVE_BANNER(6, 4, 1, "AdaptiveBanner");

    fun key(): String = when (this) {
        BANNER, MEDIUM_RECTANGLE, ADAPTIVE_BANNER -> "banner"
        INTERSTITIAL -> "inter"
        REWARDED -> "reward"
        APP_OPEN -> "appopen"
        NATIVE -> "native"
    }

    /** Banner, medium rectangle and adaptive banner: the formats shown in a view. */
    fun isBanner(): Boolean = value == 4

    fun isNative(): Boolean = this == NATIVE

    /** The banner variants that share the banner's load slot. */
    fun isSpecial(): Boolean = id >= 5
}
