package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.nio.ByteBuffer;

import fontcontract.FontInfo;

/**
 * Builds a typeface from fetched fonts.
 */
public interface TypefaceFactory {
    Typeface createTypeface(Context context, FontInfo[] fonts, int style);

    /** The emoji metadata of a mapped font file, from its start. */
    static ByteBuffer readMetadata(ByteBuffer buffer) {
        ByteBuffer metadata = buffer.duplicate();
        metadata.rewind();
        return metadata;
    }
}
