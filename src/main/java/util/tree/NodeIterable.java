/*
 * Minimal contract for a node whose items can be read through a raw Iterator.
 */
package util.tree;

import java.util.Iterator;

public interface NodeIterable {
   Iterator iterator();
}
