/*
 * Checks EnumEntriesList over TimeUnit constants, built from the full values() array and from a
 * partial one, through size, get, indexOf, lastIndexOf and contains.
 */
package collections.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EnumEntriesListTest {

    @Test
    public void listsConstantsByOrdinal() {
        EnumEntriesList<TimeUnit> entries = new EnumEntriesList<>(TimeUnit.values());
        assertEquals(TimeUnit.values().length, entries.size());
        assertEquals(TimeUnit.SECONDS, entries.get(TimeUnit.SECONDS.ordinal()));
        assertEquals(TimeUnit.HOURS.ordinal(), entries.indexOf(TimeUnit.HOURS));
        // Each constant appears once, so its first and last index agree.
        assertEquals(entries.indexOf(TimeUnit.DAYS), entries.lastIndexOf(TimeUnit.DAYS));
        assertThrows(IndexOutOfBoundsException.class, () -> entries.get(entries.size()));
    }

    @Test
    public void partialArrayMatchesOnlyAtOrdinal() {
        // An array that lacks some constants holds an element only where its ordinal points.
        EnumEntriesList<TimeUnit> entries = new EnumEntriesList<>(new TimeUnit[] {TimeUnit.NANOSECONDS, TimeUnit.SECONDS});
        assertTrue(entries.contains(TimeUnit.NANOSECONDS));
        // SECONDS has ordinal 3, past the end of this two-element array, so it is not found even
        // though it sits at index 1. NANOSECONDS, with ordinal 0, is found at 0.
        assertFalse(entries.contains(TimeUnit.SECONDS));
        assertEquals(-1, entries.indexOf(TimeUnit.DAYS));
    }
}
