package sync.segments

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * One segment of a semaphore's queue of waiting acquirers: a fixed number of slots, the segment's
 * id and a link to the segment before it.
 */
class SemaphoreSegment(@JvmField val id: Long, prev: SemaphoreSegment?, pointers: Int) {
    @JvmField
    var prev: SemaphoreSegment? = prev

    /** How many pointers (heads and tails of the queue) refer to this segment. */
    @JvmField
    val pointers = AtomicInteger(pointers)

    @JvmField
    val acquirers = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    companion object {
        const val SEGMENT_SIZE = 16
    }
}
