package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing; one shared instance serves every caller.
 */
public final class EmptyIterators implements Iterator {
    public static final EmptyIterators INSTANCE = new EmptyIterators();

    private EmptyIterators() {}

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
