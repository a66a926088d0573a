/*
 * Visibility named "protected_and_package" that normalizes to protected, ranks above private
 * visibilities and below the others, and has no order relative to internal.
 */
package app.visibility;

import app.classresolve.Visibilities;
import app.classresolve.Visibility;

import app.runtime.Equality;

public final class ProtectedAndPackageVisibility extends Visibility {
    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();
    public ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @Override
    public Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }

    /**
     * Uses Equality.areEqual rather than identity, so an equal Visibility instance also compares
     * as 0; a null result means the pair cannot be ordered.
     */
    @Override
    public Integer compareTo(Visibility other) {
        Integer result;
        if (Equality.areEqual(this, other)) {
            result = 0;
        } else if (other == Visibilities.Internal.INSTANCE) {
            // Not comparable with this visibility
            result = null;
        } else {
            result = Visibilities.INSTANCE.isPrivate(other) ? 1 : -1;
        }

        return result;
    }

    @Override
    public String getDisplayName() {
        return "protected/*protected and package*/";
    }
}
