package lottievalue;

/**
 * The frame a Lottie value callback is asked about: the keyframes around it, their values and the
 * progress between them.
 */
public class FrameInfo {
    public final int kind;
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearProgress;
    public float interpolatedProgress;
    public float overallProgress;

    public FrameInfo(int kind) {
        this.kind = kind;
    }
}
