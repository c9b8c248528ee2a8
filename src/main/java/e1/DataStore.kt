package e1

/**
 * A data store that reads its data once: [lock] runs the first read under the store's lock, [read]
 * reads without init tasks, and [state] receives each new state.
 */
class DataStore(@JvmField var data: Any?) {

    @JvmField
    val state = State()

    private val lock = Lock()

    fun lock(): Lock = lock

    /** The latest state of the store. */
    class State {
        @JvmField
        var value: StoreData? = null

        fun update(state: StoreData) {
            value = state
        }
    }

    /** Runs a first read: each init task maps the data, then the data is read. */
    inner class Lock {
        @Suppress("UNCHECKED_CAST")
        fun runFirstRead(step: FirstRead): StoreData {
            synchronized(this) {
                val tasks = step.holder.pending as List<*>
                for (task in tasks) {
                    data = (task as (Any?) -> Any?)(data)
                }
                return read(step.store, true)
            }
        }
    }

    companion object {
        /** The store's data as it is now; [afterInit] tells whether the init tasks ran. */
        @JvmStatic
        fun read(store: DataStore, afterInit: Boolean): StoreData = StoreData(store.data)
    }
}
