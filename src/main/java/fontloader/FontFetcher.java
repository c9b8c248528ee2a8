package fontloader;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/**
 * Fetches fonts from a font provider: emoji2's FontProviderHelper.
 */
public class FontFetcher extends FontRequestEmojiCompatConfig.FontProviderHelper {
}
