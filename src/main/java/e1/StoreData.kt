package e1

/**
 * The data a store holds after a read.
 */
open class StoreData(@JvmField val data: Any?)
