package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji code point tree: a child per next code point, and the emoji that ends here.
 */
public final class EmojiNode {

    private final SparseArray<EmojiNode> children;

    public EmojiMetadata data;

    public EmojiNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the emoji under its code points start to end. */
    public void add(EmojiMetadata metadata, int start, int end) {
        int codePoint = metadata.codePointAt(start);
        EmojiNode child = children.get(codePoint);
        if (child == null) {
            child = new EmojiNode(1);
            children.put(codePoint, child);
        }
        if (end > start) {
            child.add(metadata, start + 1, end);
        } else {
            child.data = metadata;
        }
    }
}
