package com.velvovik.internal.services

import com.velvovik.internal.JsonWriter
import com.velvovik.sdk.AdFormat

/**
 * The SDK's event log: [j] starts an event of a type, the caller adds its fields to the event's
 * JSON body, and running the event records it in [events].
 */
object EventLog {

    /** The recorded events, oldest first, as JSON objects. */
    @JvmField
    val events = ArrayList<String>()

    @JvmStatic
    fun j(type: Int): Event? {
        val event = Event(type)
        event.d.open(3, "{")
        event.d.writeKey("type")
        event.d.writeInt(type)
        return event
    }

    /** One event: [d] holds its JSON body. */
    class Event(@JvmField val type: Int) : Runnable {

        @JvmField
        val d = JsonWriter()

        /** Adds the ad format of the event. */
        fun e(format: AdFormat) {
            d.writeKey("format")
            d.writeString(format.title)
        }

        override fun run() {
            d.close(3, 5, "}")
            synchronized(events) {
                events.add(d.builder.toString())
            }
        }
    }
}
