/*
 * The volatile field is read first without a lock; only while it is null does get take the lock,
 * check again and run the supplier.
 */
package component;

import java.util.function.Supplier;

/**
 * A value made on first use and shared after that.
 */
public final class LazyRef {
    private final Supplier supplier;
    private volatile Object value;

    public LazyRef(Supplier supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                // A null result from the supplier leaves the value null, so the next call runs the
                // supplier again.
                if (result == null) {
                    result = supplier.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
