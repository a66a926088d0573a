/*
 * Immutable holder for a single FlowHelper, set once by the constructor.
 */
package app.association4;

import app.flow2.FlowHelper;

public final class RepositoryHolder {
  public final FlowHelper repository;

  public RepositoryHolder(FlowHelper repository) {
    this.repository = repository;
  }
}
