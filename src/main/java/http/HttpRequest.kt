package http

/** An HTTP request being built, under the name the bid sources use. */
typealias HttpRequest = okhttp3.Request.Builder
