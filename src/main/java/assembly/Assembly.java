/*
 * Gathers an assembly's inputs into one immutable value. These are four dependencies, a left and a
 * right part, and a config.Settings, each kept exactly as received with no null checks.
 */
package assembly;

import deps.Dependency;

/**
 * The whole made from four dependencies, two parts and its settings.
 */
public final class Assembly {
    public final Dependency primary;
    public final Dependency secondary;
    public final Dependency tertiary;
    public final Dependency quaternary;
    public final Part leftPart;
    public final Part rightPart;
    public final config.Settings settings;

    /**
     * Arguments map onto the fields in declaration order, and the four dependencies share one
     * type, so swapping them still compiles.
     */
    public Assembly(Dependency primary, Dependency secondary, Dependency tertiary, Dependency quaternary, Part leftPart, Part rightPart, config.Settings settings) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.leftPart = leftPart;
        this.rightPart = rightPart;
        this.settings = settings;
    }
}
