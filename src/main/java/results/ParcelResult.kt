package results

import android.os.Parcelable

/**
 * A result that travels in a Bundle.
 */
interface ParcelResult : Parcelable
