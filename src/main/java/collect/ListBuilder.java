package collect;

/**
 * The read-only list builder under the name the player code uses.
 */
public class ListBuilder extends ReadOnlyListBuilder {

    @Override
    public ListBuilder add(Object item) {
        super.add(item);
        return this;
    }
}
