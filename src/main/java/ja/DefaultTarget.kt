package ja

/**
 * The shared default target of a [com.velvovik.internal.consent.FlaggedTarget] built by variant.
 */
object DefaultTarget {
    @JvmField
    val value = Any()
}
