package iterators;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

/**
 * Iterates the direct children of a ViewGroup in order. remove() takes the last returned child
 * out of the group.
 */
public final class ChildIterator implements Iterator<View> {
    public final ViewGroup group;
    public final int kind;
    public int index;

    public ChildIterator(ViewGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < group.getChildCount();
    }

    @Override
    public View next() {
        View child = group.getChildAt(index++);
        if (child == null) {
            throw new IndexOutOfBoundsException();
        }
        return child;
    }

    @Override
    public void remove() {
        group.removeViewAt(--index);
    }
}
