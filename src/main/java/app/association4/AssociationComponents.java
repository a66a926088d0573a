/*
 * Bundles the status reader, the association interactor and the shared FlowHelper into one
 * immutable holder, so callers receive all three collaborators as a single value.
 */
package app.association4;

import app.flow2.FlowHelper;

public final class AssociationComponents {
  public final AssociationStatusReader statusReader;
  public final AssociationInteractor initializer;
  public final FlowHelper repository;

  public AssociationComponents(AssociationStatusReader statusReader, AssociationInteractor initializer, FlowHelper repository) {
    this.statusReader = statusReader;
    this.initializer = initializer;
    this.repository = repository;
  }
}
