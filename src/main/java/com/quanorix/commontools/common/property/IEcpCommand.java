/*
 * Contract for a named, versioned property node that can report an error response.
 */
package com.quanorix.commontools.common.property;

public interface IEcpCommand extends IEcpProperty {
  String COMMAND_VERSION_1_0 = "1.0";
  String COMMAND_VERSION_2_0 = "2.0";

  IEcpResponse getErrorResponse();

  String getName();

  String getVersion();

  void onDestroy();
}
