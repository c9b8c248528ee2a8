package serialcore

import typeinfo.TypeRef

/**
 * Class lookups for types.
 */
object TypeClasses {
    @JvmStatic
    fun classOf(type: TypeRef): Class<*> = type.rawClass
}
