/*
 * Tests TreeWalker, fed by a ChildIterator over a view tree, along with TransformingNode and
 * EmptyNode. The walk must yield descendants in pre-order: each parent comes before its children,
 * and siblings come in insertion order. TransformingNode must map each item through its function
 * behind an iterator that cannot remove. An EmptyNode child must have nothing to iterate.
 */
package util.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import iterators.ChildIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TreeWalkerTest {

    /**
     * Tags let the test read the visiting order back from the views.
     */
    static View view(Context context, String tag) {
        View view = new View(context);
        view.setTag(tag);
        return view;
    }

    @Test
    public void walksViewTreeInPreOrder() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        LinearLayout b = new LinearLayout(context);
        b.setTag("B");
        b.addView(view(context, "D"));
        // A group with no children must still be visited and add nothing below itself.
        LinearLayout empty = new LinearLayout(context);
        empty.setTag("E");
        b.addView(empty);
        root.addView(b);
        root.addView(view(context, "C"));

        List<Object> tags = new ArrayList<>();
        for (Iterator it = new TreeWalker(new ChildIterator(root, 6)); it.hasNext(); ) {
            tags.add(((View) it.next()).getTag());
        }
        // The root itself is not returned; B's children D and E come before B's sibling C.
        assertEquals(Arrays.asList("B", "D", "E", "C"), tags);
    }

    @Test
    public void transformingNodeMapsItemsReadOnly() {
        NodeIterable source = () -> Arrays.asList(1, 2, 3).iterator();
        Iterator mapped = new TransformingNode(source, n -> (Integer) n * 10).iterator();
        List<Object> values = new ArrayList<>();
        while (mapped.hasNext()) values.add(mapped.next());
        assertEquals(Arrays.asList(10, 20, 30), values);
        // The mapped iterator is read-only, so remove throws.
        assertThrows(UnsupportedOperationException.class, mapped::remove);
        // Any child of EmptyNode is itself empty.
        assertFalse(EmptyNode.INSTANCE.getChild(0).iterator().hasNext());
    }
}
