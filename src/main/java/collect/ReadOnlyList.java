package collect;

/**
 * A read-only list; {@link #builder()} collects its items one by one.
 */
public class ReadOnlyList<E> extends ReadOnlyCollection<E> {

    protected ReadOnlyList(Object[] items) {
        super(items);
    }

    public static ReadOnlyListBuilder builder() {
        return new ReadOnlyListBuilder();
    }
}
