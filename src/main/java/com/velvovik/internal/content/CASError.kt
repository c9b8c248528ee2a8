package com.velvovik.internal.content

/** A load that failed with an exception, under the name the task runner uses. */
typealias CASError = AdContentError
