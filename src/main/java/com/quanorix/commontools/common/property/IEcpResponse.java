package com.quanorix.commontools.common.property;

public interface IEcpResponse {
  /**
   * Numeric value of the hex code string. EcpResponse leaves it at 0 when the code is empty.
   */
  long getResponseCode();

  String getResponseCodeHex();

  String getResponseMessage();

  /**
   * A response is an error when its code is not 0.
   */
  default boolean isError() {
    return getResponseCode() != 0;
  }
}
