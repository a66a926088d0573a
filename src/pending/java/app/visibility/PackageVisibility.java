package app.visibility;

import app.classresolve.Visibilities;
import app.classresolve.Visibility;

public final class PackageVisibility extends Visibility {
    public static final PackageVisibility INSTANCE = new PackageVisibility();
    public PackageVisibility() {
        super("package", false);
    }

    @Override
    public Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }

    /**
     * Ranks above any visibility Visibilities reports as private and below every other one except
     * itself.
     */
    @Override
    public Integer compareTo(Visibility other) {
        return this == other ? 0 : Visibilities.INSTANCE.isPrivate(other) ? 1 : -1;
    }

    @Override
    public String getDisplayName() {
        return "public/*package*/";
    }
}
