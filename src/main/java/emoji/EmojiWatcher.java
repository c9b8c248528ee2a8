/*
 * Passes each insertion typed into the EditText to EmojiCompat, which replaces the inserted emoji
 * with spans. Deletions, edit-mode previews, text that isn't spannable and an EmojiCompat that
 * hasn't loaded are skipped.
 */
package emoji;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Replaces the emoji typed into an EditText with emoji spans, once emoji support has loaded.
 */
public class EmojiWatcher implements TextWatcher {
    private final EditText editText;

    public EmojiWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // before > count means text was removed, so there is nothing new to process.
        if (editText.isInEditMode() || before > count || !(s instanceof Spannable)) {
            return;
        }
        // Configuration is checked first, so get() is only reached on a configured instance.
        if (!EmojiCompat.isConfigured() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        // Only the inserted range is scanned, with no limit on the number of emoji.
        EmojiCompat.get().process((Spannable) s, start, start + count, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
