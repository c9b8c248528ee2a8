package com.velvovik.internal.bidding.source

import com.velvovik.internal.JsonWriter

/**
 * Short forms for the key and value sequences that bid requests repeat.
 */
object BidJsonHelpers {

    /** Writes key, opens an object or array under it and writes its first key. */
    @JvmStatic
    fun putNamedObject(json: JsonWriter, key: String, empty: Int, openBracket: String, innerKey: String) {
        json.writeKey(key)
        json.open(empty, openBracket)
        json.writeKey(innerKey)
    }

    @JvmStatic
    fun putIntPair(json: JsonWriter, key1: String, value1: Int, key2: String, value2: Int) {
        json.writeKey(key1)
        json.writeInt(value1)
        json.writeKey(key2)
        json.writeInt(value2)
    }

    /** Opens an object and writes its first key with an int value. */
    @JvmStatic
    fun openWithInt(json: JsonWriter, empty: Int, openBracket: String, key: String, value: Int) {
        json.open(empty, openBracket)
        json.writeKey(key)
        json.writeInt(value)
    }

    @JvmStatic
    fun putTwoInts(json: JsonWriter, key1: String, value1: Int, key2: String, value2: Int) {
        putIntPair(json, key1, value1, key2, value2)
    }

    @JvmStatic
    fun openNamed(json: JsonWriter, key: String, empty: Int, openBracket: String, innerKey: String) {
        putNamedObject(json, key, empty, openBracket, innerKey)
    }
}

/** The helpers under the name the Bigo source uses. */
typealias JsonWriterHelper = BidJsonHelpers
