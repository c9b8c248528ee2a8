package codec;

import android.util.Base64;

/**
 * Reads the server's feed format, the one ads.web.FallbackUrlResolver describes: the text is the
 * reversed Base64 of "&lt;shift&gt;|&lt;text with each letter shifted forward by shift&gt;".
 */
public final class PayloadCodec {

    /**
     * The plain feed text, or "" when data is not in the feed format (null, not Base64, no "|" or
     * no number before it), so that a JSON parse of the result fails.
     */
    public static String decode(String data) {
        try {
            String reversed = new StringBuilder(data).reverse().toString();
            String[] parts = new String(Base64.decode(reversed, Base64.DEFAULT), "UTF-8").split("\\|", 2);
            int shift = Integer.parseInt(parts[0]);
            StringBuilder text = new StringBuilder();
            for (char c : parts[1].toCharArray()) {
                if (Character.isLetter(c)) {
                    int base = Character.isUpperCase(c) ? 'A' : 'a';
                    // Back by shift within the letter's case, wrapping: with shift 3, 'c' gives 'z'.
                    c = (char) (((c - base - shift + 26) % 26) + base);
                }
                text.append(c);
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
