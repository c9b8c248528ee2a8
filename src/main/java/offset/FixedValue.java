package offset;

/**
 * A value that never changes, so no offset applies to it.
 */
public final class FixedValue implements Value {
    public final float value;

    public FixedValue(float value) {
        this.value = value;
    }

    @Override
    public float get() {
        return value;
    }
}
