package app.ui.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Files of downloaded animations in the app's cache folder. A download is written under a
 * ".temp" name first and renamed once it parsed.
 */
public final class AnimationCache {
    public final Context context;
    public final HashMap entries = new HashMap();

    public AnimationCache(Context context) {
        this.context = context;
    }

    public File getCacheDir() {
        File dir = new File(context.getCacheDir(), "lottie_network_cache");
        dir.mkdirs();
        return dir;
    }

    /**
     * The file name for a URL: a flattened URL with the format's extension, plus ".temp" while the
     * download is not checked yet.
     */
    public static String filenameForUrl(String url, FileFormat format, boolean temp) {
        String prefix = "lottie_cache_" + url.replaceAll("\\W+", "");
        String suffix = temp ? format.extension + ".temp" : format.extension;
        return prefix + suffix;
    }

    public File writeTempCacheFile(String url, InputStream stream, FileFormat format) throws IOException {
        File file = new File(getCacheDir(), filenameForUrl(url, format, true));
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            stream.close();
        }
        return file;
    }
}
