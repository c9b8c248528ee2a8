package modules

/**
 * The serializers known besides those a class names itself; this one adds none.
 */
open class SerialModule
