package shared

import com.bumptech.glide.MediaHelper
import futures.FutureResolver
import futures.PendingResult
import modules.SerialModule
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import serializers.Serializer
import timing.TimeUnitKind
import typeinfo.TypeRef

/**
 * Shared helpers: serializer lookup, media types, unit conversion and futures.
 */
object Utilities {

    /**
     * One serializer per type, or null when one is missing and failures are not tolerated; a
     * tolerated missing one makes the list null too, as its position cannot be filled.
     */
    @JvmStatic
    fun serializersFor(module: SerialModule, types: List<TypeRef>, tolerateFailures: Boolean): List<Serializer>? {
        val result = ArrayList<Serializer>(types.size)
        for (type in types) {
            result.add(MediaHelper.buildKotlinType(module, type, tolerateFailures) ?: return null)
        }
        return result
    }

    /**
     * The serializer cls names through a static or companion serializer(...) method taking one
     * serializer per type argument, or null when it names none. typeArguments is not needed to
     * find it.
     */
    @JvmStatic
    fun parametrizedSerializer(cls: Class<*>, arguments: List<Serializer>, typeArguments: (() -> List<*>)?): Serializer? {
        val parameterTypes = Array<Class<*>>(arguments.size) { Serializer::class.java }
        val args = arguments.toTypedArray<Any>()
        try {
            val method = cls.getDeclaredMethod("serializer", *parameterTypes)
            if (java.lang.reflect.Modifier.isStatic(method.modifiers)) {
                return method.invoke(null, *args) as? Serializer
            }
        } catch (e: NoSuchMethodException) {
        }
        return try {
            val companion = cls.getDeclaredField("Companion").get(null) ?: return null
            companion.javaClass.getDeclaredMethod("serializer", *parameterTypes).invoke(companion, *args) as? Serializer
        } catch (e: ReflectiveOperationException) {
            null
        }
    }

    @JvmStatic
    fun mediaTypeOf(value: String): MediaType? = value.toMediaTypeOrNull()

    /** value counted in sourceUnit, counted in targetUnit (truncated, saturating). */
    @JvmStatic
    fun convert(value: Long, sourceUnit: TimeUnitKind, targetUnit: TimeUnitKind): Long =
        targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

    /** A future the resolver completes; what the resolver returns tags it. */
    @JvmStatic
    fun futureOf(resolver: FutureResolver): PendingResult {
        val result = PendingResult()
        result.tag = resolver.attachCompleter(result.completer)
        return result
    }
}
