/*
 * Holds the byte array reference exactly as it was given.
 */
package app.storage3;

public class ByteHolder {
  public final byte[] bytes;

  public ByteHolder(byte[] bytes) {
    this.bytes = bytes;
  }
}
