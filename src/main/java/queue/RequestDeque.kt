package queue

/** The queue of requests waiting for a format's load slot. */
typealias RequestDeque = ArrayDeque<Any?>
