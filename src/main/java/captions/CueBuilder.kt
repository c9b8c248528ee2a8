package captions

/**
 * The cue being built: its text and its text size with the size's type.
 */
class CueBuilder {
    @JvmField
    var text: CharSequence? = null

    @JvmField
    var textSize: Float = -Float.MAX_VALUE

    @JvmField
    var textSizeType: Int = Int.MIN_VALUE
}
