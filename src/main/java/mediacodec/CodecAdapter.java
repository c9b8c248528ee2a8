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

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat2();

    ByteBuffer getInputBuffer2(int index);

    ByteBuffer getOutputBuffer2(int index);

    void queueInputBuffer2(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer2(int index, CryptoData cryptoInfo, long presentationTimeUs, int flags);

    void releaseOutputBuffer2(int index, long renderTimeNs);

    void releaseOutputBufferNoRender(int index);

    void flush();

    void release();

    void setFrameRenderedListener(FrameRenderListener listener, Handler handler);

    void setOutputSurface2(Surface surface);

    void detachOutputSurface2();

    void setParameters2(Bundle bundle);

    void setVideoScalingMode(int scalingMode);
}
