package com.velvovik.adapters.exchange.rendering.sdk

import android.content.Context

/**
 * Keeps the application context for code that has no context of its own.
 */
class ContextHolder(@JvmField var appContext: Context?)
