package app.ui.util;

/**
 * How a downloaded animation is stored, with its file extension.
 */
public enum FileFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }
}
