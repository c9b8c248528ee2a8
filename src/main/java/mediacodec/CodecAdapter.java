/*
 * Declares the operations the player uses to drive a codec. It dequeues buffer indexes, fills and
 * queues input, releases output with or without rendering, and changes surface, parameters and
 * scaling.
 */
package mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

import decoder.CryptoData;
import exovideo.FrameRenderListener;

/**
 * A codec the player drives: input and output buffers, surfaces and parameters.
 */
public interface CodecAdapter {

    /**
     * Both dequeue methods return a buffer index, which the matching get, queue and release
     * methods then take.
     */
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoData cryptoInfo, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index, long renderTimeNs);

    void releaseOutputBufferNoRender(int index);

    void flush();

    void release();

    void setFrameRenderedListener(FrameRenderListener listener, Handler handler);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setParameters(Bundle bundle);

    void setVideoScalingMode(int scalingMode);
}
