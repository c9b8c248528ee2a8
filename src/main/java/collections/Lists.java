package collections;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * List helpers for stack-like use of a list.
 */
public final class Lists {

    private Lists() {}

    /** The last element; NoSuchElementException when the list is empty. */
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** Removes and returns the last element; NoSuchElementException when the list is empty. */
    public static Object removeLast(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }
}
