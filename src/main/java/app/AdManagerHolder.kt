package app

/**
 * Whether the app's ad manager has finished its initialization.
 */
object AdManagerHolder {

    @Volatile
    @JvmField
    var initialized = false

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
