package httpclient

import okhttp3.Headers

/**
 * Collects name/value pairs into okhttp3 [Headers]. kind only tags the role of the builder.
 */
class HeaderSetBuilder(@JvmField val kind: Int) {
    private val builder = Headers.Builder()

    fun add(name: String, value: String): HeaderSetBuilder {
        builder.add(name, value)
        return this
    }

    fun build(): Headers = builder.build()
}
