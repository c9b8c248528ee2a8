package codec;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An image header parser as ImageSource asks it: the image type, and whether that type has alpha.
 */
public interface TypeParser extends ImageHeaderParser {
    default ImageType parse(InputStream is) throws IOException {
        return getType(is);
    }

    default boolean hasAlpha(ByteBuffer buffer, ArrayPool pool) throws IOException {
        return getType(buffer).hasAlpha();
    }

    default boolean hasAlpha(InputStream is, ArrayPool pool) throws IOException {
        return getType(is).hasAlpha();
    }
}
