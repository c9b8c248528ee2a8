package toolkit

import logging.Logs
import serializers.Serializer

/**
 * Small shared helpers: SDK logging and nullable serializers.
 */
object Toolkit {

    @JvmStatic
    fun log(obj: Any?, message: String, level: Int) {
        Logs.log(obj, message, level)
    }

    /** A serializer that also takes null, around one that does not. */
    @JvmStatic
    fun nullable(serializer: Serializer): Serializer =
        if (serializer is NullableSerializer) serializer else NullableSerializer(serializer)

    class NullableSerializer(@JvmField val inner: Serializer) : Serializer
}
