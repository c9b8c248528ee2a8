package com.velvovik.internal

/** The JSON writer under the name the bid sources use. */
typealias JsonRequestWriter = JsonWriter
