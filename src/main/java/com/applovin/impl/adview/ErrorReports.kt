package com.applovin.impl.adview

import android.util.Log
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.MediationLogger
import logging.log
import model.AdError2

/**
 * The SDK's error reporting helpers (not part of AppLovin).
 */
object ErrorReports {

    /** Logs [message] with the stack trace of [error]. */
    @JvmStatic
    fun log(message: String, error: Throwable, logger: MediationLogger, level: Int) {
        logger.log(message + Log.getStackTraceString(error), level)
    }

    /** Fails [request] with [code] and [message]. */
    @JvmStatic
    fun failLoad(code: Int, message: String?, request: NativeAdRequest) {
        request.onLoadError(AdError2(code, message))
    }

    /** Logs [message] followed by the stack trace of [error] under [tag]. */
    @JvmStatic
    fun logError(error: Throwable, message: StringBuilder, tag: String) {
        message.append(Log.getStackTraceString(error))
        Log.e(tag, message.toString())
    }

    /** The text of [error] after what [prefix] holds: the error marker of a failed link resolve. */
    @JvmStatic
    fun errorText(error: Throwable, prefix: StringBuilder): String {
        return prefix.append(error.message).toString()
    }
}
