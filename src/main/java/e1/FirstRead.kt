package e1

import app.ads.AdHolder

/**
 * The first read of [store]: the init tasks kept by [holder] (the store's run-once holder, AdHolder
 * kind 3) run before the data is read. [data] is the data already read, if any.
 */
class FirstRead(@JvmField val store: DataStore, @JvmField val holder: AdHolder, @JvmField val data: Any?)
