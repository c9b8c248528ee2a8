/*
 * Checks that a segment creator builds a SemaphoreSegment with the given id, linked back to the
 * segment before it, with its pointer count at 0.
 */
package sync.segments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SemaphoreSegmentCreatorTest {

    @Test
    public void nextSegmentLinksBackWithNoPointers() {
        // The first segment has no predecessor, so null is passed.
        SemaphoreSegment first = SemaphoreSegmentCreator.creator.invoke(0L, null);
        SemaphoreSegment second = SemaphoreSegmentCreatorAlt.creator.invoke(1L, first);
        assertEquals(1L, second.id);
        assertSame(first, second.prev);
        assertEquals(0, second.pointers.get());
    }
}
