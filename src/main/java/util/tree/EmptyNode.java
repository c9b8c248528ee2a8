/*
 * Null-object node: iterating yields nothing, and every child or sibling lookup returns the same
 * shared instance, so a walk over it ends without any null checks.
 */
package util.tree;

import collections.EmptyIterators;

import java.util.Iterator;

public final class EmptyNode implements NodeIterable, ChildNodeSource {
    public static final EmptyNode INSTANCE = new EmptyNode();

    @Override
    public final NodeIterable getChild(int n) {
        return INSTANCE;
    }

    @Override
    public final NodeIterable getSibling(int n) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterators.INSTANCE;
    }
}
