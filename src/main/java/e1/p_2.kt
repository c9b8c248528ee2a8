package e1

/**
 * The first read of store [a]: the init tasks of [b] (its run-once holder, AdHolder kind 3) run
 * before the data is read. [c] is the data already read, if any.
 */
class p_2(@JvmField val a: h0_2, @JvmField val b: Any?, @JvmField val c: Any?)
