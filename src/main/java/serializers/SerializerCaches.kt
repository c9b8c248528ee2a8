package serializers

import modules.SerialModule
import shared.Utilities
import toolkit.Toolkit
import typeinfo.TypeRef
import java.util.concurrent.ConcurrentHashMap

/**
 * Serializers already found for a class, with and without nullability and type arguments. A class
 * names its serializer through a static (or companion) serializer() method.
 */
object SerializerCaches {

    @JvmField
    val plain = ClassCache { Utilities.parametrizedSerializer(it, emptyList(), null) }

    @JvmField
    val nullable = ClassCache { cls -> plain.get(cls)?.let { Toolkit.nullable(it) } }

    @JvmField
    val parametrized = ParametrizedCache { cls, types ->
        val args = Utilities.serializersFor(SerialModule(), types, true).orEmpty()
        Utilities.parametrizedSerializer(cls, args, null)
    }

    @JvmField
    val nullableParametrized = ParametrizedCache { cls, types ->
        parametrized.get(cls, types).getOrThrow()?.let { Toolkit.nullable(it) }
    }

    /** One serializer (or none) per class, computed once. */
    class ClassCache(private val compute: (Class<*>) -> Serializer?) {
        private val cache = ConcurrentHashMap<Class<*>, Holder>()

        fun get(cls: Class<*>): Serializer? = cache.getOrPut(cls) { Holder(compute(cls)) }.serializer
    }

    /** One serializer per class and type arguments, computed once; a failure is kept too. */
    class ParametrizedCache(private val compute: (Class<*>, List<TypeRef>) -> Serializer?) {
        private val cache = ConcurrentHashMap<Pair<Class<*>, List<TypeRef>>, Result<Serializer?>>()

        fun get(cls: Class<*>, types: List<TypeRef>): Result<Serializer?> =
            cache.getOrPut(Pair(cls, types)) { runCatching { compute(cls, types) } }
    }

    private class Holder(@JvmField val serializer: Serializer?)
}
