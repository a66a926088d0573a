/*
 * A value object holding an application's package name and display name, where both fields take
 * part in equality and hashing. The package name is kept as a raw String, but it is compared,
 * hashed and printed through PackageName's static string helpers, so it behaves as a PackageName
 * without being boxed.
 */
package application;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationInfo2 {
    public final String name;

    public final String packageName;

    public ApplicationInfo2(final String packageName, final String name) {
        this.packageName = packageName;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplicationInfo2)) {
            return false;
        }
        // A null package name equals only another null, since equalsImpl0 and areEqual both
        // compare null-safely.
        if (!PackageName.equalsImpl0(this.packageName, ((ApplicationInfo2) other).packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, ((ApplicationInfo2) other).name)) {
            return false;
        }
        return true;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31 × package hash + name hash. A null package name or name throws
        // NullPointerException here, even though equals accepts nulls.
        return (PackageName.hashCodeImpl(this.packageName) * 31) + this.name.hashCode();
    }

    public String toString() {
        return "Application(packageName=" + PackageName.toStringImpl(this.packageName) + ", name=" + this.name + ")";
    }

    /**
     * The marker argument is ignored and construction delegates to the two-argument constructor.
     */
    public ApplicationInfo2(String packageName, String name, DefaultConstructorMarker marker) {
        this(packageName, name);
    }
}
