package collect;

import java.util.AbstractList;
import java.util.Arrays;

/**
 * A list whose items are fixed when it is built; every change throws.
 */
public class ReadOnlyCollection<E> extends AbstractList<E> {

    private final Object[] items;

    protected ReadOnlyCollection(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}
