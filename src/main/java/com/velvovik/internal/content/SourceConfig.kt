package com.velvovik.internal.content

/** A network as an adapter's configuration. */
typealias SourceConfig = com.velvovik.internal.mediation.AdNetwork
