/*
 * Writes one named field at a time: each method takes the field's FieldDescriptor and a value and
 * returns an encoder, so calls can be chained.
 */
package encoding;

import java.io.IOException;

public interface FieldValueEncoder {
    FieldValueEncoder encodeObject(FieldDescriptor descriptor, Object obj)
            throws IOException;

    FieldValueEncoder encodeBoolean(FieldDescriptor descriptor, boolean z)
            throws IOException;

    FieldValueEncoder encodeDouble(FieldDescriptor descriptor, double d)
            throws IOException;

    FieldValueEncoder encodeInt(FieldDescriptor descriptor, int i) throws IOException;

    FieldValueEncoder encodeLong(FieldDescriptor descriptor, long j) throws IOException;
}
