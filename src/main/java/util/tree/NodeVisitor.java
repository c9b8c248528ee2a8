/*
 * Base for visitors in which each subclass's traverse walks an object node and hands its results
 * to a ResumeCallback.
 */
package util.tree;

import coroutines.ResumeCallback;

public abstract class NodeVisitor {

    public abstract void traverse(Object node, ResumeCallback fn);
}
