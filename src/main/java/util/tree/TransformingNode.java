/*
 * A node whose items are those of its source, each passed through transform as it is read.
 */
package util.tree;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class TransformingNode implements NodeIterable {
    public final NodeIterable source;
    public final Function1 transform;

    public TransformingNode(NodeIterable source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        return new TreeWalker(this);
    }
}
