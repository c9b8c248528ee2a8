package app.codec

/**
 * Thrown where code that returns Nothing has returned after all, such as a collection of a shared
 * flow that ended.
 */
class KotlinNothingValueException : RuntimeException()
