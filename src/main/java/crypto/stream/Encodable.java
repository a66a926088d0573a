/*
 * Contract for objects that can return their encoded form as bytes.
 */
package crypto.stream;

public interface Encodable {
    byte[] getEncoded();
}
