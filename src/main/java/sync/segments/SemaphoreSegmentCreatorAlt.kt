package sync.segments

// Creates the segment that follows prev in a semaphore's segment list
class SemaphoreSegmentCreatorAlt : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)

    companion object {
        // Holds no state, so one shared instance serves every caller.
        @JvmField
        val creator = SemaphoreSegmentCreatorAlt()
    }
}
