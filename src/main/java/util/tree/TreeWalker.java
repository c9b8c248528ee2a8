/*
 * Mode 0 wraps the source iterator of a TransformingNode and passes each item through its
 * transform on the way out. Mode 1 starts from a ChildIterator of views and keeps an explicit
 * stack of parent-level iterators, so the walk needs no recursion. hasNext only asks the current
 * iterator, and the climb in next keeps that iterator pointed at a level that still has items.
 */
package util.tree;

import android.view.View;
import android.view.ViewGroup;

import collections.Lists;
import iterators.ChildIterator;
import markers.MappedMarker;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterator that either maps the items of a transforming node or walks a view hierarchy in pre-order.
 */
public final class TreeWalker implements Iterator, MappedMarker {
   public final int mode;

   /**
    * Holds the TransformingNode in mode 0 and the ArrayList stack of suspended iterators in mode
    * 1; next casts it according to the mode.
    */
   public final Object state;
   /**
    * The iterator that items are currently drawn from: the node's source in mode 0, or the
    * innermost unfinished level in mode 1.
    */
   public Iterator current;

   public TreeWalker(TransformingNode indexedView) {
      this.mode = 0;
      this.state = indexedView;
      this.current = indexedView.source.iterator();
   }

   public TreeWalker(ChildIterator rootNode) {
      this.mode = 1;
      this.state = new ArrayList();
      this.current = rootNode;
   }

   @Override
   public final boolean hasNext() {
      switch (this.mode) {
         case 0:
            return this.current.hasNext();
         default:
            return this.current.hasNext();
      }
   }

   @Override
   public final Object next() {
      switch (this.mode) {
         case 0:
            return ((TransformingNode) this.state).transform.invoke(this.current.next());
         default:
            Object item = this.current.next();
            ArrayList stack = (ArrayList) this.state;
            View view = (View) item;
            ViewGroup group;
            if (view instanceof ViewGroup) {
               group = (ViewGroup) view;
            } else {
               group = null;
            }

            ChildIterator children;
            if (group != null) {
               children = new ChildIterator(group, 6);
            } else {
               children = null;
            }

            // Only a group with at least one child is descended into, and an empty group is
            // treated like a leaf, so current never points at an exhausted child level. Example:
            // for root A with children B and C, where B has child D, the order is A, B, D, C.
            if (children != null && children.hasNext()) {
               stack.add(this.current);
               this.current = children;
            } else {
               // Climb back up until an ancestor level still has items.
               while (!this.current.hasNext() && !stack.isEmpty()) {
                  this.current = (Iterator) Lists.last(stack);
                  Lists.removeLast(stack);
               }
            }

            return item;
      }
   }

   public final void remove() {
      switch (this.mode) {
         case 0:
            // Both modes are read-only, so removal always throws.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}
