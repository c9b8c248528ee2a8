package com.velvovik.internal.content

/** The loader under the name the task runner uses for a queued result. */
typealias ContentPreloader = ContentLoader
