package streams

/** A stream of bytes read in chunks: Java's InputStream. */
typealias ByteSource = java.io.InputStream
