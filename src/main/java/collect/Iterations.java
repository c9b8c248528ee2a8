package collect;

import java.util.ArrayList;
import java.util.List;

import base.Mapper;

/**
 * Helpers over iterables.
 */
public final class Iterations {

    private Iterations() {}

    /** A new list of every item of source passed through mapper, in order. */
    public static List map(Iterable source, Mapper mapper) {
        ArrayList mapped = new ArrayList();
        for (Object item : source) {
            mapped.add(mapper.apply(item));
        }
        return mapped;
    }
}
