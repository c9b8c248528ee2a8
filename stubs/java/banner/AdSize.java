// Stand-in for the ad SDK's banner size (CAS); only the members the app calls.
package banner;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
