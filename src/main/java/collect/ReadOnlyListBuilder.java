package collect;

import java.util.ArrayList;

/**
 * Collects items in order and builds a read-only list of them.
 */
public class ReadOnlyListBuilder {

    protected final ArrayList<Object> items = new ArrayList<>();

    public ReadOnlyListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ReadOnlyList build() {
        return new FrozenList(items.toArray());
    }
}
