package com.velvovik.internal.content.nativead

/**
 * A native ad's listener holder: [c] is the app's listener.
 */
class e_2(@JvmField val c: Any?)
