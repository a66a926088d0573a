/*
 * Type codes written as the single type byte in each record header; the Class argument is accepted
 * but not stored. valueOf(int) returns null for an unknown code, which BinaryField treats as an
 * invalid record.
 */
package com.quanorix.nativeapi.framework;

import java.util.List;

public enum NativeType {
  INT(0, Integer.class),
  LONG(1, Long.class),
  STRING(2, String.class),
  BYTE_ARRAY(3, byte[].class),
  INT_ARRAY(4, int[].class),
  LONG_ARRAY(5, long[].class),
  STRING_ARRAY(6, String[].class),
  BINARY_READER_ARRAY(7, List.class),
  BOOLEAN(8, Boolean.class);

  public final int m_id;

  private NativeType(int id, Class c) {
    m_id = id;
  }

  public int getId() {
    return m_id;
  }

  public static NativeType valueOf(int value) {
    for (NativeType type : NativeType.values()) {
      if (type.getId() == value) {
        return type;
      }
    }
    return null;
  }
}
