/*
 * Another ObjectValueEncoder subtype that declares nothing beyond encode.
 */
package encoding;

public interface ValueEncoder extends ObjectValueEncoder {
}
