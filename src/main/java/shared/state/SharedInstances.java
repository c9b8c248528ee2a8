/*
 * Holds one SharedObject, created when the class loads, for shared use.
 */
package shared.state;

import common.SharedObject;

public abstract class SharedInstances {
    public static final SharedObject defaultInstance = new SharedObject();
}
