/*
 * Reads the wrapped value on every get and adds the shift, so the result follows the wrapped
 * value's changes.
 */
package offset;

/**
 * Another value moved by a fixed shift.
 */
public final class ShiftedValue implements Value {
    public final float shift;
    public final Value original;

    public ShiftedValue(float shift, Value original) {
        this.shift = shift;
        this.original = original;
    }

    @Override
    public float get() {
        return original.get() + shift;
    }
}
