package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji code point tree: a child per next code point, and the emoji that ends here.
 */
public final class u_2 {

    private final SparseArray<u_2> children;

    public x_2 data;

    public u_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the emoji under its code points start to end. */
    public void a(x_2 metadata, int start, int end) {
        int codePoint = metadata.codePointAt(start);
        u_2 child = children.get(codePoint);
        if (child == null) {
            child = new u_2(1);
            children.put(codePoint, child);
        }
        if (end > start) {
            child.a(metadata, start + 1, end);
        } else {
            child.data = metadata;
        }
    }
}
