/*
 * Serializes typed values into the record layout BinaryField parses: a 4-byte big-endian id, a
 * 1-byte type code, a 4-byte size, then the payload. Each put appends to an in-memory stream and
 * returns this for chaining, and getBytes returns everything appended so far.
 */
package com.quanorix.nativeapi.framework;

import com.quanorix.logger.Logger;
import com.quanorix.logger.Type;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NativeBinaryWriter {
  public Set<Integer> m_storedIds;
  public ByteArrayOutputStream m_outStream;

  public byte[] getBytes() {
    return m_outStream.toByteArray();
  }

  /**
   * Booleans are stored as INT 1 or 0, which getBoolean reads back.
   */
  public NativeBinaryWriter put(int fieldId, boolean value) {
    return put(fieldId, value ? 1 : 0);
  }

  public NativeBinaryWriter put(int fieldId, byte[] value) {
    writeHeader(fieldId, NativeType.BYTE_ARRAY);
    writeInt(value.length);
    writeData(value);
    return this;
  }

  public NativeBinaryWriter put(int fieldId, int value) {
    writeHeader(fieldId, NativeType.INT);
    writeInt(4);
    writeInt(value);
    return this;
  }

  public NativeBinaryWriter put(int fieldId, int[] value) {
    writeHeader(fieldId, NativeType.INT_ARRAY);
    writeInt(value.length * 4);
    for (int i = 0; i < value.length; i++) {
      writeInt(value[i]);
    }
    return this;
  }

  public NativeBinaryWriter put(int fieldId, long value) {
    writeHeader(fieldId, NativeType.LONG);
    writeInt(8);
    writeLong(value);
    return this;
  }

  /**
   * A null string is written with size 1 and a lone NUL, which the reader returns as "". For
   * example, "abc" is written with size 4 and the bytes a, b, c, 0.
   */
  public NativeBinaryWriter put(int fieldId, String value) {
    writeHeader(fieldId, NativeType.STRING);
    int stringLength = 0;
    byte[] stringData = null;
    if (value != null) {
      stringData = value.getBytes();
      stringLength = stringData.length;
    }
    writeInt(stringLength + 1);
    writeData(stringData);
    writeData(new byte[]{0});
    return this;
  }

  /**
   * The size covers the 4-byte count plus each non-null string and its NUL; nulls are skipped in
   * both the count and the data. Example: {"ab", null, "c"} gives count 2 and size 4+3+2=9.
   */
  public NativeBinaryWriter put(int fieldId, String[] values) {
    writeHeader(fieldId, NativeType.STRING_ARRAY);

    int arraySize = 0;
    int stringCount = 0;
    for (String value : values) {
      if (value == null) {
        continue;
      }
      stringCount++;
      arraySize += value.getBytes().length + 1;
    }
    arraySize += 4;

    writeInt(arraySize);
    writeInt(stringCount);
    for (String value : values) {
      if (value == null) {
        continue;
      }
      writeData(value.getBytes());
      writeData(new byte[]{0});
    }
    return this;
  }

  /**
   * Entries with a null key or value are skipped. The arrays keep their map-sized length, so their
   * unused trailing slots stay null and put(String[]) drops them, keeping keys and values aligned
   * by index.
   */
  public NativeBinaryWriter put(int keysId, int valuesId, Map<String, String> map) {
    String[] keys = new String[map.size()];
    String[] values = new String[map.size()];
    int index = 0;
    for (Map.Entry<String, String> entry : map.entrySet()) {
      if (entry.getKey() == null || entry.getValue() == null) {
        Logger.log(Type.NATIVE_ERROR, NativeBinaryWriter.class,
                "Key or value can't be null: ", entry.getKey(), entry.getValue());
        continue;
      }
      keys[index] = entry.getKey();
      values[index] = entry.getValue();
      index++;
    }
    put(keysId, keys);
    put(valuesId, values);
    return this;
  }


  /**
   * ByteBuffer defaults to big-endian, the same order the reader's getInt and getLong use.
   */
  public static byte[] intToArray(int value) {
    return ByteBuffer.allocate(4).putInt(value).array();
  }

  public static byte[] longToArray(long value) {
    return ByteBuffer.allocate(8).putLong(value).array();
  }

  public final void writeData(byte[] data) {
    if (data != null) {
      m_outStream.write(data, 0, data.length);
    }
  }

  public final void writeHeader(int fieldId, NativeType fieldType) {
    writeId(fieldId);
    m_outStream.write(fieldType.getId());
  }

  /**
   * A repeated id is only logged and still written; on reading, findField returns the first record
   * with that id.
   */
  public final void writeId(int fieldId) {
    if (m_storedIds.contains(fieldId)) {
      Logger.log(Type.NATIVE_ERROR, NativeBinaryWriter.class,
              "Item with this id is already stored");
    }
    m_storedIds.add(fieldId);
    writeInt(fieldId);
  }

  public final void writeInt(int value) {
    byte[] array = intToArray(value);
    m_outStream.write(array, 0, array.length);
  }

  public final void writeLong(long value) {
    byte[] array = longToArray(value);
    m_outStream.write(array, 0, array.length);
  }

  public NativeBinaryWriter() {
    m_storedIds = new HashSet<Integer>();
    m_outStream = new ByteArrayOutputStream();
  }
}
