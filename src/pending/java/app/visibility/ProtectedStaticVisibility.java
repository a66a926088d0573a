/*
 * Visibility named "protected_static" that normalizes to protected and displays as a commented
 * protected; having no compareTo of its own, it keeps the base class ordering.
 */
package app.visibility;

import app.classresolve.Visibilities;
import app.classresolve.Visibility;

public final class ProtectedStaticVisibility extends Visibility {
    public static final ProtectedStaticVisibility INSTANCE = new ProtectedStaticVisibility();
    public ProtectedStaticVisibility() {
        super("protected_static", true);
    }

    @Override
    public Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }

    @Override
    public String getDisplayName() {
        return "protected/*protected static*/";
    }
}
