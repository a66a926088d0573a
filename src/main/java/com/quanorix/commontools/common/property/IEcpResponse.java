package com.quanorix.commontools.common.property;

public interface IEcpResponse {
  /**
   * Numeric value of the hex code string. EcpResponse leaves it at 0 when the code is empty.
   */
  long getResponseCode();

  String getResponseCodeHex();

  String getResponseMessage();

  boolean isError();
}
