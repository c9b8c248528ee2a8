package androidx.lifecycle

/**
 * Hands out a fixed list of type arguments when a serializer asks for them. kind only tags the
 * role the list plays.
 */
class TypeListProvider(@JvmField val types: List<*>, @JvmField val kind: Int) : () -> List<*> {
    override fun invoke(): List<*> = types
}
