package com.velvovik.internal.content.nativead

/**
 * A native ad's listener holder: [listener] is the app's listener.
 */
class NativeAdListenerHolder(@JvmField val listener: Any?)
