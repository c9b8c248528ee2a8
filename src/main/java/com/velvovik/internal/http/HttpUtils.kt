package com.velvovik.internal.http

import ak.g0_2
import ak.h0_2
import ak.i_2
import ak.l_2
import ak.o0_2
import ak.q0_2
import com.applovin.impl.adview.u_2
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLogger
import logging.isLoggable
import logging.log
import okhttp3.internal.Util
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

internal fun g0_2.addUserAgent() {
    AdServices.deviceInfo.userAgent?.let {
        d("User-Agent", it)
    }
}

internal fun g0_2.setJsonBody(bodyString: String, useGzip: Boolean) {
    var body = bodyString.toByteArray(Charsets.UTF_8)
    if (useGzip) {
        body = try {
            val baos = ByteArrayOutputStream(body.size)
            GZIPOutputStream(baos).use {
                it.write(body)
            }
            d("Content-Encoding", "gzip")
            baos.toByteArray()
        } catch (e: Throwable) {
            u_2.v("GZip body ", e, AdServices, 6)
            body
        }
    }
    d("Content-Type", "application/json; charset=utf-8")
    d("Accept", "application/json")

    g(o0_2.create(null, body))
}

internal fun g0_2.enqueue(
    callback: l_2,
    logger: MediationLogger
) {
    d("Accept-Language", "en-US")
    d("Accept-Charset", "UTF-8")
    b(i_2.n)

    val request = h0_2(this)
    if (AdServices.isDebugMode()) logger.log("(D) Request: ${request.a}", 2)
    AdServices.httpClient.b(request).c(callback)
}

@Throws(IOException::class)
internal fun q0_2.readResponseBody(): String? {
    val logger = AdServices
    if (logger.isLoggable(2)) {
        logger.log(
            "Http response $e from ${b.a.d} " +
                    "[${System.currentTimeMillis() - m} ms]",
            2
        )
    }

    val responseBody = h ?: return null
    if (g.a("content-encoding") == "gzip") {
        var bytes = responseBody.bytes()
        // Decompress only when the data starts with the GZIP magic header
        if (bytes.size >= 2 && bytes[0] == 31.toByte() && bytes[1] == (-117).toByte()) {
            val baos = ByteArrayOutputStream()
            GZIPInputStream(ByteArrayInputStream(bytes)).use {
                val buffer = ByteArray(1024)
                var n = it.read(buffer)
                while (n > 0) {
                    baos.write(buffer, 0, n)
                    n = it.read(buffer)
                }
            }
            bytes = baos.toByteArray()
        }
        val charsetName = responseBody
            .contentType()
            ?.a(Util.UTF_8)
            ?: Util.UTF_8

        return String(bytes, charsetName)
    }

    return responseBody.string()
}

internal fun g0_2.execute(logger: MediationLogger): q0_2 {
    d("Accept-Language", "en-US")
    d("Accept-Charset", "UTF-8")
    b(i_2.n)

    val request = h0_2(this)
    if (AdServices.isDebugMode()) logger.log("(D) Request: ${request.a}", 2)
    return AdServices.httpClient.b(request).e()
}
