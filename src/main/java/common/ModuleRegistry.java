package common;

import java.util.LinkedHashSet;

/**
 * The names of the media library modules in use, registered as their classes load.
 */
public final class ModuleRegistry {
    private static final LinkedHashSet<String> modules = new LinkedHashSet<>();

    private ModuleRegistry() {}

    /** Adds a module name; a name already there is kept once. */
    public static synchronized void register(String name) {
        modules.add(name);
    }
}
