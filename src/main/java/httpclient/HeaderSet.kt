package httpclient

/** A request's headers: OkHttp's header list under the name the stream resolver uses. */
typealias HeaderSet = okhttp3.Headers
