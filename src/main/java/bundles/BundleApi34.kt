package bundles

import android.os.Bundle
import results.ParcelResult

/**
 * Bundle calls that exist from API 33 on.
 */
object BundleApi34 {

    /** The parcelable stored under key when it is a [ParcelResult], else null. */
    @JvmStatic
    fun getParcelable(bundle: Bundle, key: String): Any? {
        return bundle.getParcelable(key, ParcelResult::class.java)
    }
}
