/*
 * Wraps platform WindowInsets that may be null. Each system inset getter returns 0 for null, and
 * replaceSystemInsets returns this unchanged. Equality and hash code come only from the wrapped
 * insets, so two wrappers around equal insets are equal.
 */
package viewcompat;

import android.view.WindowInsets;

import java.util.Objects;

/**
 * The window insets a view is given, wrapped so that listeners can compare and consume them.
 */
public final class WindowInsetsWrapper {
    public final Impl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        impl = new Impl(insets);
    }

    /**
     * systemTop delegates here, so both names give the same value.
     */
    public int getTopInset() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetTop();
    }

    public int systemLeft() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetLeft();
    }

    public int systemTop() {
        return getTopInset();
    }

    public int systemRight() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetRight();
    }

    public int systemBottom() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetBottom();
    }

    /**
     * A copy with the system window insets replaced.
     */
    public WindowInsetsWrapper replaceSystemInsets(int left, int top, int right, int bottom) {
        // The platform call produces new insets, which get a new wrapper; the original wrapper is
        // left as it was.
        return impl.insets == null ? this : new WindowInsetsWrapper(impl.insets.replaceSystemWindowInsets(left, top, right, bottom));
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers around null insets are equal, which matches hashCode returning 0 for null.
        return other instanceof WindowInsetsWrapper && Objects.equals(impl.insets, ((WindowInsetsWrapper) other).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets == null ? 0 : impl.insets.hashCode();
    }

    /**
     * The platform insets.
     */
    public static final class Impl {
        public final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /**
         * Null insets count as not consumed.
         */
        public boolean isConsumed() {
            return insets != null && insets.isConsumed();
        }
    }
}
