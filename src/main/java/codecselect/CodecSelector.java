package codecselect;

/**
 * Chooses the codecs a renderer may use.
 */
public class CodecSelector {
    public final int kind;

    public CodecSelector(int kind) {
        this.kind = kind;
    }
}
