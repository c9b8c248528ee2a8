package net

/** An HTTP request being built, under the name the request code uses. */
typealias HttpRequest = okhttp3.Request.Builder
