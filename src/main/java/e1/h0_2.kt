package e1

import app.ads.AdHolder

/**
 * A data store that reads its data once: [g] runs the first read under the store's lock, [f]
 * reads without init tasks, and [h] receives each new state.
 */
class h0_2(@JvmField var data: Any?) {

    @JvmField
    val h = State()

    private val lock = Lock()

    fun g(): Lock = lock

    /** The latest state of the store. */
    class State {
        @JvmField
        var value: e_2? = null

        fun J(state: e_2) {
            value = state
        }
    }

    /** Runs a first read: each init task maps the data, then the data is read. */
    inner class Lock {
        @Suppress("UNCHECKED_CAST")
        fun b(step: p_2): e_2 {
            synchronized(this) {
                val tasks = (step.b as AdHolder).pending as List<*>
                for (task in tasks) {
                    data = (task as (Any?) -> Any?)(data)
                }
                return f(step.a, true)
            }
        }
    }

    companion object {
        /** The store's data as it is now; [afterInit] tells whether the init tasks ran. */
        @JvmStatic
        fun f(store: h0_2, afterInit: Boolean): e_2 = e_2(store.data)
    }
}
