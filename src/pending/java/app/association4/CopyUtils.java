package app.association4;

import app.association3.AssociationStatus;
import kotlin.NoWhenBranchMatchedException;

public abstract class CopyUtils {
  // Returns a copy of the given associated status that carries the new name.
  public static final AssociationStatus withName(AssociationStatus.Associated $this$withName, String name) {
    return copyWithName($this$withName, name);
  }

  // The int argument of each copy call is the mask of the arguments left at their defaults.
  public static final AssociationStatus copyWithName(AssociationStatus.Associated $this$copyWithName,
      String name) {
    if ($this$copyWithName instanceof AssociationStatus.AssociatedAnonymously) {
      // Mask 1 keeps the first argument at its default, so only the name changes.
      return AssociationStatus.AssociatedAnonymously.copyWithDefaults((AssociationStatus.AssociatedAnonymously)$this$copyWithName, null, name, 1, null);
    }
    if ($this$copyWithName instanceof AssociationStatus.AssociatedWithEmail) {
      // Mask 5 (1 | 4) keeps the first and third arguments at their defaults, so only the name
      // changes.
      return AssociationStatus.AssociatedWithEmail.copyWithDefaults((AssociationStatus.AssociatedWithEmail)$this$copyWithName, null, name, null, 5, null);
    }
    if ($this$copyWithName instanceof AssociationStatus.AssociatedWithAccount) {
      return
          AssociationStatus.AssociatedWithAccount.copyWithDefaults((AssociationStatus.AssociatedWithAccount)$this$copyWithName, null, name, null, 5, null);}
    // Any other Associated subtype ends here with an exception.
    throw new NoWhenBranchMatchedException();
  }
}
