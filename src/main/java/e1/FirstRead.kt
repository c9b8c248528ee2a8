package e1

/**
 * The first read of [store]: the init tasks of [initTasks] (its run-once holder, AdHolder kind 3) run
 * before the data is read. [data] is the data already read, if any.
 */
class FirstRead(@JvmField val store: DataStore, @JvmField val initTasks: Any?, @JvmField val data: Any?)
