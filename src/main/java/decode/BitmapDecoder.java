package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

import app.ui.ImageSource;

/**
 * Bitmap decoding for ImageSource.
 */
public final class BitmapDecoder {

    public static Bitmap decode(InputStream is, BitmapFactory.Options options, ImageSource source) {
        return BitmapFactory.decodeStream(is, null, options);
    }

    /** Whether the options ask for a HARDWARE bitmap. */
    public static boolean requestsHardware(BitmapFactory.Options options) {
        return Build.VERSION.SDK_INT >= 26 && options.inPreferredConfig == Bitmap.Config.HARDWARE;
    }

    /**
     * JPEGs (which may carry a gain map) are decoded in software before the copy to HARDWARE,
     * because API 34 can fail to decode them straight into a hardware bitmap.
     */
    public static boolean needsSoftwareDecode(ImageSource source) throws IOException {
        return source.getImageType() == ImageHeaderParser.ImageType.JPEG;
    }

    public static Bitmap copyToHardware(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.HARDWARE, false);
    }
}
