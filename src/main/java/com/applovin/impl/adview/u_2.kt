package com.applovin.impl.adview

import android.util.Log
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.MediationLogger
import logging.log
import model.AdError2

/**
 * The SDK's error reporting helpers (not part of AppLovin).
 */
object u_2 {

    /** Logs [message] with the stack trace of [error]. */
    @JvmStatic
    fun v(message: String, error: Throwable, logger: MediationLogger, level: Int) {
        logger.log(message + Log.getStackTraceString(error), level)
    }

    /** Fails [request] with [code] and [message]. */
    @JvmStatic
    fun s(code: Int, message: String?, request: NativeAdRequest) {
        request.onLoadError(AdError2(code, message))
    }
}
