/*
 * Subtype of ObjectValueEncoder that adds no methods of its own.
 */
package encoding;

public interface BytesValueEncoder extends ObjectValueEncoder {
}
