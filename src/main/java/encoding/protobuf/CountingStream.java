package encoding.protobuf;

import java.io.OutputStream;

/**
 * Discards what is written and only counts the bytes, so a nested message's length is known
 * before it is written for real.
 */
public final class CountingStream extends OutputStream {
  public long count;

  @Override
  public void write(int b) {
    count++;
  }

  @Override
  public void write(byte[] b) {
    count += b.length;
  }

  @Override
  public void write(byte[] b, int off, int len) {
    count += len;
  }
}
