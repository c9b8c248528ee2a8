package collect;

import java.util.Collection;

/**
 * A read-only list made from a snapshot of another collection or from a builder.
 */
public class FrozenList<E> extends ReadOnlyList<E> {

    FrozenList(Object[] items) {
        super(items);
    }

    public static ListBuilder builder() {
        return new ListBuilder();
    }

    /** A snapshot: later changes to the source are not seen. */
    public static <E> FrozenList<E> copyOf(Collection<? extends E> source) {
        return new FrozenList<>(source.toArray());
    }

    /** A list of the one given item. */
    public static <E> FrozenList<E> single(E item) {
        return new FrozenList<>(new Object[]{item});
    }
}
