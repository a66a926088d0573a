/*
 * Reads typed values out of a byte record buffer, parsing it into a BinaryField list on the first
 * lookup. Every typed getter goes through read, which returns the caller's default when the buffer
 * is unset, the id is missing, the record is invalid or the stored type differs. Nested records of
 * BINARY_READER_ARRAY type each become their own reader over a copied byte array.
 */
package com.quanorix.nativeapi.framework;

import com.quanorix.logger.Logger;
import com.quanorix.logger.Type;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class NativeBinaryReader {
  public ByteBuffer m_buffer;
  public List<BinaryField> m_fields;
  public int m_commandId;

  public boolean contains(int fieldId) {
    BinaryField field = findField(fieldId);
    return field != null;
  }

  /**
   * Stops at the first NUL or at normalLimit, so a string with no terminator ends at the limit. It
   * reads the backing array directly, which matches the buffer only when the array offset is 0, as
   * it is for wrapped arrays.
   */
  public final String extractStringFromBuffer(int begin, int normalLimit) {
    int nullTerminator = begin;
    while (nullTerminator < normalLimit && m_buffer.get(nullTerminator) != 0) {
      nullTerminator++;
    }
    return new String(m_buffer.array(), begin, nullTerminator - begin);
  }

  /**
   * Linear search; when an id repeats, the first record wins.
   */
  public final BinaryField findField(int id) {
    if (getFields() == null) {
      return null;
    }
    for (BinaryField f : getFields()) {
      if (f.getId() == id) {
        return f;
      }
    }
    return null;
  }

  /**
   * Copies the field's bytes, parses them as a sequence of records, and gives each record's
   * payload its own reader; the inner record ids are discarded. mark/reset restore the position
   * because readAllFields starts from the buffer position.
   */
  public final List<NativeBinaryReader> getBinaryReaderArray(BinaryField field) {
    List<NativeBinaryReader> result = new ArrayList<NativeBinaryReader>();
    byte[] array = new byte[field.getSize()];
    ((Buffer) m_buffer).mark();
    ((Buffer) m_buffer).position(field.getOffset());
    m_buffer.get(array);
    ((Buffer) m_buffer).reset();

    ByteBuffer buffer = ByteBuffer.wrap(array);
    List<BinaryField> fields = BinaryField.readAllFields(buffer);
    for (BinaryField f : fields) {
      array = new byte[f.getSize()];
      ((Buffer) buffer).mark();
      ((Buffer) buffer).position(f.getOffset());
      buffer.get(array);
      ((Buffer) buffer).reset();
      NativeBinaryReader reader = new NativeBinaryReader(array);
      result.add(reader);
    }

    return result;
  }

  /**
   * Reads an INT record, matching the writer's boolean encoding; any stored value other than 1
   * reads as false.
   */
  public boolean getBoolean(int fieldId, boolean defaultValue) {
    int value = defaultValue ? 1 : 0;
    return getInt(fieldId, value) == 1;
  }

  public final byte[] getByteArray(BinaryField field) {
    byte[] array = new byte[field.getSize()];
    ((Buffer) m_buffer).mark();
    ((Buffer) m_buffer).position(field.getOffset());
    m_buffer.get(array);
    ((Buffer) m_buffer).reset();
    return array;
  }

  public byte[] getByteArray(int fieldId) {
    return (byte[]) read(fieldId, NativeType.BYTE_ARRAY, new byte[0]);
  }

  /**
   * Parsed once from the buffer's current position and reused by every later lookup.
   */
  public final List<BinaryField> getFields() {
    if (m_fields == null && m_buffer != null) {
      m_fields = BinaryField.readAllFields(m_buffer);
    }
    return m_fields;
  }

  public long getHandle(int fieldId, long defaultValue) {
    return (long) read(fieldId, NativeType.LONG, defaultValue);
  }

  public int getInt(int fieldId, int defaultValue) {
    return (int) read(fieldId, NativeType.INT, defaultValue);
  }

  /**
   * The count is size/4, so trailing bytes that don't make a full int are ignored.
   */
  public final int[] getIntArray(BinaryField field) {
    int size = field.getSize() / 4;
    int[] array = new int[size];
    for (int i = 0; i < size; i++) {
      array[i] = m_buffer.getInt(field.getOffset() + i * 4);
    }
    return array;
  }

  public int[] getIntArray(int fieldId) {
    return (int[]) read(fieldId, NativeType.INT_ARRAY, new int[0]);
  }

  public long getLong(int fieldId, long defaultValue) {
    return (long) read(fieldId, NativeType.LONG, defaultValue);
  }

  public final long[] getLongArray(BinaryField field) {
    int size = field.getSize() / 8;
    long[] array = new long[size];
    for (int i = 0; i < size; i++) {
      array[i] = m_buffer.getLong(field.getOffset() + i * 8);
    }
    return array;
  }

  public String getString(int fieldId) {
    return getString(fieldId, "");
  }

  public String getString(int fieldId, String defaultValue) {
    return (String) read(fieldId, NativeType.STRING, defaultValue);
  }

  /**
   * Layout is a 4-byte count followed by NUL-terminated strings, as written by put(String[]). Each
   * step advances by the re-encoded byte length plus 1 for the terminator.
   */
  public final String[] getStringArray(BinaryField field) {
    int normalLimit = field.getSize();
    int count = m_buffer.getInt(field.getOffset());
    String[] array = new String[count];
    int dataOffset = field.getOffset() + 4;
    for (int i = 0; i < count; i++) {
      array[i] = extractStringFromBuffer(dataOffset, field.getOffset() + normalLimit);
      dataOffset += array[i].getBytes().length + 1;
    }
    return array;
  }

  /**
   * The stored type must match the requested one exactly; a LONG record read through getInt
   * returns the default.
   */
  public final Object read(int fieldId, NativeType type, Object defaultValue) {
    if (m_buffer == null) {
      Logger.log(Type.NATIVE_ERROR, NativeBinaryReader.class,
              "read() Attempt for read from uninitialized binary reader: commandId:", m_commandId);
      return defaultValue;
    }

    BinaryField field = findField(fieldId);
    if (field == null || !field.isValid() || field.getType() != type) {
      return defaultValue;
    }
    switch (field.getType()) {
      case INT:
        return m_buffer.getInt(field.getOffset());
      case STRING:
        // The stored size includes the writer's trailing NUL, so size 4 for "abc" yields 3 bytes.
        return new String(m_buffer.array(), field.getOffset(), field.getSize() - 1); // trim null
      case BOOLEAN:
        return m_buffer.getInt(field.getOffset()) == 1;
      case LONG:
        return m_buffer.getLong(field.getOffset());
      case BYTE_ARRAY:
        return getByteArray(field);
      case INT_ARRAY:
        return getIntArray(field);
      case LONG_ARRAY:
        return getLongArray(field);
      case STRING_ARRAY:
        return getStringArray(field);
      case BINARY_READER_ARRAY:
        return getBinaryReaderArray(field);
      default:
        return defaultValue;
    }
  }

  /**
   * A null input only logs and keeps any previous buffer.
   */
  public void setBufferData(byte[] binaryIn) {
    if (binaryIn != null) {
      m_buffer = ByteBuffer.wrap(binaryIn);
    } else {
      Logger.log(Type.NATIVE_ERROR, NativeBinaryReader.class,
              "setBufferData() null buffer");
    }
  }

  public void setCommandId(int m_commandId) {
    this.m_commandId = m_commandId;
  }

  public NativeBinaryReader() {
  }

  public NativeBinaryReader(byte[] binaryIn) {
    m_buffer = ByteBuffer.wrap(binaryIn);
  }
}
