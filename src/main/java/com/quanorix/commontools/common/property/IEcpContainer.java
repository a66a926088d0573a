/*
 * Contract for a typed property node with a domain that groups commands and numbered resources.
 */
package com.quanorix.commontools.common.property;

import java.util.List;

public interface IEcpContainer extends IEcpProperty {

  /**
   * Adds a command without a version.
   */
  @SuppressWarnings("UnusedReturnValue")
  default IEcpCommand addCommand(String name) {
    return addCommand(name, "");
  }

  @SuppressWarnings("UnusedReturnValue")
  IEcpCommand addCommand(String name, String version);

  void addCommand(IEcpCommand command);

  void addResource(IEcpResource resource);

  IEcpCommand getCommand(String name);

  List<IEcpCommand> getCommands();

  String getDomain();

  default IEcpResource getResource(int id) {
    // Returns the first resource whose id matches, or null when none does, unlike getProperty's
    // empty-property fallback.
    for (IEcpResource resource : getResources()) {
      if (resource.getResourceId() == id) {
        return resource;
      }
    }
    return null;
  }

  List<IEcpResource> getResources();

  String getType();
}
