package typeinfo

/**
 * A type as written in code: its class, whether it is nullable, and its type arguments.
 */
class TypeRef(
    @JvmField val rawClass: Class<*>,
    private val nullable: Boolean,
    private val args: List<Argument> = emptyList()
) {
    fun isNullable(): Boolean = nullable

    fun arguments(): List<Argument> = args

    override fun toString(): String =
        rawClass.name + (if (args.isEmpty()) "" else args.joinToString(", ", "<", ">") { it.type?.toString() ?: "*" }) +
            (if (nullable) "?" else "")

    /** One type argument; a star projection has no type. */
    class Argument(@JvmField val type: TypeRef?)
}
