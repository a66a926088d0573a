/*
 * Wraps a native error response made of a hexadecimal code string and a message. The code is read
 * as text and parsed in base 16 into a long. isError treats any non-zero value as an error, so an
 * empty or unparsable code counts as no error.
 */
package com.quanorix.ems2.nativeapi.ecp;

import unnamed.AppLog;
import unnamed.ArgumentChecks;
import unnamed.StringHelper;

public class ECPErrorResponse extends NativeHandle {
  /**
   * EMPTY carries code "0", so isError on it is false.
   */
  public static final ECPErrorResponse EMPTY = new ECPErrorResponse("0", "");

  public ECPErrorResponse(String codeHex, String msg) {
    setHandle(createNative(
        ArgumentChecks.check(codeHex),
        ArgumentChecks.check(msg)));
  }

  protected ECPErrorResponse(int handle) {
    super(handle);
  }

  public String getResponseCode() {
    String responseCode = getResponseCodeNative(requireHandle());
    // A null code from native code becomes an empty string, which getResponseCodeAsLong maps to 0.
    if (responseCode == null) {
      responseCode = "";
    }
    return responseCode;
  }

  public long getResponseCodeAsLong() {
    long result = 0;
    String responseCode = getResponseCode();

    if (!StringHelper.isEmpty(responseCode)) {
      try {
        // Parsed in base 16, so "1A" gives 26. A malformed string is logged and the result stays
        // 0.
        result = Long.valueOf(responseCode, 16);
      } catch (NumberFormatException e) {
        AppLog.log(16, ECPErrorResponse.class, new Object[]{"${153}", e});
      }
    }

    return result;
  }

  public String getResponseMessage() {
    return getResponseMessageNative(requireHandle());
  }

  public boolean isError()  {
    return (getResponseCodeAsLong() != 0);
  }

  @Override
  public String toString() {
    return (getHandle() != 0)
        ? String.format("\t\tResponse <%s;%s>\n", getResponseCode(), getResponseMessage())
        : new String("\t\tResponse NULL\n");
  }

  private native int createNative(String responseCode, String errorMessage);

  private native String getResponseCodeNative(int handle);

  private native String getResponseMessageNative(int handle);
}
