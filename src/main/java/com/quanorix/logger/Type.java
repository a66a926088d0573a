/*
 * Bit flags for log types, combined with OR and tested with AND. NATIVE_ERROR has both bits, and
 * ALL has every bit set.
 */
package com.quanorix.logger;

public interface Type {
  int VERBOSE = 0x0004;
  int WARNING = 0x0008;
  int ERROR = 0x0010;
  int NATIVE_CODE = 0x0020;
  int NATIVE_ERROR = NATIVE_CODE | ERROR;
  int ALL = 0xFFFFFFFF;
}
