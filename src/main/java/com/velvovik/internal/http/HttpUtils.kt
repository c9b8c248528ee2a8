/*
 * Extension helpers that shape OkHttp requests for the ad services and read their replies.
 * setJsonBody turns a JSON string into a POST body and gzip-compresses it when asked. enqueue and
 * execute both add the same language, charset and no-cache settings, then send through the shared
 * client, enqueue asynchronously and execute blocking. readResponseBody logs the timing and
 * returns the body as text, inflating it when the server marks it as gzip.
 */
package com.velvovik.internal.http

import okhttp3.CacheControl
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import com.applovin.impl.adview.ErrorReports
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLogger
import logging.isLoggable
import logging.log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * No User-Agent header is set when the device info has none.
 */
internal fun Request.Builder.addUserAgent() {
    AdServices.deviceInfo.userAgent?.let {
        header("User-Agent", it)
    }
}

internal fun Request.Builder.setJsonBody(bodyString: String, useGzip: Boolean) {
    var body = bodyString.toByteArray(Charsets.UTF_8)
    if (useGzip) {
        body = try {
            val baos = ByteArrayOutputStream(body.size)
            GZIPOutputStream(baos).use {
                it.write(body)
            }
            // This header is set only after compression succeeds, so on the fallback path the
            // uncompressed body is sent without it.
            header("Content-Encoding", "gzip")
            baos.toByteArray()
        } catch (e: Throwable) {
            ErrorReports.log("GZip body ", e, AdServices, 6)
            body
        }
    }
    header("Content-Type", "application/json; charset=utf-8")
    header("Accept", "application/json")

    // The body carries no media type of its own; the Content-Type header set above describes it.
    post(body.toRequestBody(null))
}

internal fun Request.Builder.enqueue(
    callback: Callback,
    logger: MediationLogger
) {
    // header() replaces any earlier value, so a retried builder that passes through here again
    // still holds a single copy of each header.
    header("Accept-Language", "en-US")
    header("Accept-Charset", "UTF-8")
    cacheControl(CacheControl.FORCE_NETWORK)

    val request = build()
    if (AdServices.isDebugMode()) logger.log("(D) Request: ${request.url}", 2)
    AdServices.httpClient.newCall(request).enqueue(callback)
}

@Throws(IOException::class)
internal fun Response.readResponseBody(): String? {
    val logger = AdServices
    if (logger.isLoggable(2)) {
        logger.log(
            "Http response $code from ${request.url.host} " +
                    "[${System.currentTimeMillis() - receivedResponseAtMillis} ms]",
            2
        )
    }

    // A response without a body yields null.
    val responseBody = body ?: return null
    if (header("content-encoding") == "gzip") {
        var bytes = responseBody.bytes()
        // Decompress only when the data starts with the GZIP magic header
        if (bytes.size >= 2 && bytes[0] == 31.toByte() && bytes[1] == (-117).toByte()) {
            val baos = ByteArrayOutputStream()
            GZIPInputStream(ByteArrayInputStream(bytes)).use {
                val buffer = ByteArray(1024)
                var n = it.read(buffer)
                // read returns -1 at the end of the stream, which ends the loop.
                while (n > 0) {
                    baos.write(buffer, 0, n)
                    n = it.read(buffer)
                }
            }
            bytes = baos.toByteArray()
        }
        // The declared charset is used when present; UTF-8 is used when the content type or its
        // charset is missing.
        val charsetName = responseBody
            .contentType()
            ?.charset(Charsets.UTF_8)
            ?: Charsets.UTF_8

        return String(bytes, charsetName)
    }

    // Without a gzip Content-Encoding header, the body is read as text directly.
    return responseBody.string()
}

internal fun Request.Builder.execute(logger: MediationLogger): Response {
    header("Accept-Language", "en-US")
    header("Accept-Charset", "UTF-8")
    cacheControl(CacheControl.FORCE_NETWORK)

    val request = build()
    if (AdServices.isDebugMode()) logger.log("(D) Request: ${request.url}", 2)
    return AdServices.httpClient.newCall(request).execute()
}
