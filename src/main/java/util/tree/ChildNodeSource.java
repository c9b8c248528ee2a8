/*
 * A NodeIterable that can also hand out further NodeIterable nodes, looked up by an int index as
 * children or as siblings.
 */
package util.tree;

public interface ChildNodeSource extends NodeIterable {
    NodeIterable getChild(int n);

    NodeIterable getSibling(int n);
}
