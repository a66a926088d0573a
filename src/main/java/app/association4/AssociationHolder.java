/*
 * Immutable holder that exposes one PreAssociationEmailResolver through a public final field set
 * once by the constructor.
 */
package app.association4;

import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver;

public final class AssociationHolder {
  public final PreAssociationEmailResolver association;

  public AssociationHolder(PreAssociationEmailResolver association) {
    this.association = association;
  }
}
