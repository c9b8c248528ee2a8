package logging

import android.util.Log
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLogger
import com.velvovik.mediation.api.AdEventListener

/**
 * Writes SDK log lines prefixed with the tag of the object they are about. Lines below INFO are
 * written only in debug mode.
 */
object Logs {

    @JvmStatic
    fun isEnabled(obj: Any?, level: Int): Boolean {
        return level >= Log.INFO || AdServices.isDebugMode()
    }

    @JvmStatic
    fun log(obj: Any?, message: String, level: Int) {
        if (!isEnabled(obj, level)) return
        Log.println(level, "CAS AD", tagOf(obj) + ": " + message)
    }

    @JvmStatic
    fun tagOf(obj: Any?): String {
        return when (obj) {
            null -> "SDK"
            is MediationLogger -> obj.getLogTag()
            is AdEventListener -> obj.getLogTag() ?: obj.javaClass.simpleName
            else -> obj.javaClass.simpleName
        }
    }
}

/** The same log under the name the banner and native code use. */
typealias Logger = Logs

fun MediationLogger.log(message: String, level: Int) {
    Logs.log(this, message, level)
}

fun MediationLogger.isLoggable(level: Int): Boolean {
    return Logs.isEnabled(this, level)
}
