package media;

import base.Mapper;

import source.Entry;

/**
 * A mapper picked by its kind. Kind 8 maps an entry to its content; other kinds hand the value
 * back unchanged.
 */
public final class IndexedMapper implements Mapper {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 8:
                return ((Entry) obj).content;
            default:
                return obj;
        }
    }
}
