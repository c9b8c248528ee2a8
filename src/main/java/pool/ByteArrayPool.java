package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * The byte array pool ImageSource reads with: Glide's ArrayPool.
 */
public interface ByteArrayPool extends ArrayPool {
}
