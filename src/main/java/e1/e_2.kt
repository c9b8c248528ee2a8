package e1

/**
 * The data a store holds after a read.
 */
open class e_2(@JvmField val data: Any?)
