package emoji;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * Makes the editables of emoji-aware EditTexts. One instance serves them all; watcherClass is
 * the platform's layout change watcher class, when it could be loaded.
 */
public class EmojiEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EmojiEditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
