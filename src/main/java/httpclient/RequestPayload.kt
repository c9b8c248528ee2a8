package httpclient

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A request body made from text or bytes, with an optional media type.
 */
class RequestPayload private constructor(
    private val content: ByteArray,
    private val type: MediaType?
) : RequestBody() {

    override fun contentType(): MediaType? = type

    override fun contentLength(): Long = content.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }

    companion object {
        /** content as UTF-8, or in the charset type names. */
        @JvmStatic
        fun create(content: String, type: MediaType?): RequestPayload {
            val charset = type?.charset() ?: Charsets.UTF_8
            return RequestPayload(content.toByteArray(charset), type)
        }

        /** The bytes as they are, with no media type. */
        @JvmStatic
        fun create(content: ByteArray): RequestPayload = RequestPayload(content, null)
    }
}
