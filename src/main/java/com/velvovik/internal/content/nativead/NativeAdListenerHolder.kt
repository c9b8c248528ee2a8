package com.velvovik.internal.content.nativead

/**
 * A native ad's listener holder: [c] is the app's listener.
 */
class NativeAdListenerHolder(@JvmField val c: Any?)
