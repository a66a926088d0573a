package com.quanorix.commontools.common.property;

import java.util.List;

/**
 * A property that holds commands and resources. The parser reads its type and domain from the
 * "type" and "domain" attributes.
 */
public interface IEcpContainer extends IEcpProperty {

  @SuppressWarnings("UnusedReturnValue")
  IEcpCommand addCommand(String name);

  @SuppressWarnings("UnusedReturnValue")
  IEcpCommand addCommand(String name, String version);

  void addCommand(IEcpCommand command);

  void addResource(IEcpResource resource);

  IEcpCommand getCommand(String name);

  List<IEcpCommand> getCommands();

  String getDomain();

  IEcpResource getResource(int id);

  List<IEcpResource> getResources();

  String getType();
}
