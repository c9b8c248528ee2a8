package com.velvovik.internal.services

import com.velvovik.internal.JsonWriter
import com.velvovik.sdk.AdFormat

/**
 * The SDK's event log: [startEvent] starts an event of a type, the caller adds its fields to the event's
 * JSON body, and running the event records it in [events].
 */
object EventLog {

    /** The recorded events, oldest first, as JSON objects. */
    @JvmField
    val events = ArrayList<String>()

    @JvmStatic
    fun startEvent(type: Int): Event? {
        val event = Event(type)
        event.body.open(3, "{")
        event.body.writeKey("type")
        event.body.writeInt(type)
        return event
    }

    /** One event: [body] holds its JSON body. */
    class Event(@JvmField val type: Int) : Runnable {

        @JvmField
        val body = JsonWriter()

        /** Adds the ad format of the event. */
        fun addFormat(format: AdFormat) {
            body.writeKey("format")
            body.writeString(format.title)
        }

        override fun run() {
            body.close(3, 5, "}")
            synchronized(events) {
                events.add(body.builder.toString())
            }
        }
    }
}
