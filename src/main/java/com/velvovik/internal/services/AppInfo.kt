package com.velvovik.internal.services

/**
 * The publisher of the app, when the mediation settings name one.
 */
class AppInfo {

    @JvmField
    var publisherId: String? = null

    @JvmField
    var publisherName: String? = null
}
