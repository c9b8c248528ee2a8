package ja

/**
 * The shared default target of a [com.velvovik.internal.consent.FlaggedTarget] built by variant.
 */
object z_2 {
    @JvmField
    val a = Any()
}
