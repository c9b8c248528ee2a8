package engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns a state whose entries are only complete once prepare() has run.
 */
public abstract class Controller {
    public final State state = new State();

    /** Brings state.entries up to date. */
    public abstract void prepare();

    /**
     * The entries a controller holds.
     */
    public static final class State {
        public final List entries = new ArrayList();
    }
}
