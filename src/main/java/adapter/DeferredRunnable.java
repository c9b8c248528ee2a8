/*
 * Runs one deferred call on a ManifestSource, where mode 0 calls reload() and any other mode calls
 * update(false).
 */
package adapter;

public final class DeferredRunnable implements Runnable {
    public final int mode;
    public final ManifestSource target;

    public DeferredRunnable(final ManifestSource target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.reload();
                break;
            default:
                target.update(false);
        }
    }
}
