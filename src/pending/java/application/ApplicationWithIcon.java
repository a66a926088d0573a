/*
 * Pairs an ApplicationInfo2 with an optional Icon as a value object. Equality compares both parts
 * null-safely through their own equals, and the hash and text form are built from the same two
 * parts.
 */
package application;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationWithIcon {
    public final ApplicationInfo2 application;

    public final Icon icon;

    public ApplicationWithIcon(final ApplicationInfo2 application, final Icon icon) {
        this.application = application;
        this.icon = icon;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplicationWithIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.application, ((ApplicationWithIcon) other).application)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, ((ApplicationWithIcon) other).icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The application must be non-null here. A null icon adds 0, so two instances with equal
        // applications and no icon hash alike.
        int hashCode = this.application.hashCode() * 31;
        Icon icon = this.icon;
        return hashCode + (icon == null ? 0 : icon.hashCode());
    }

    public String toString() {
        ApplicationInfo2 applicationInfo2 = this.application;
        Icon icon = this.icon;
        return "ApplicationWithIcon(application=" + applicationInfo2 + ", icon=" + icon + ")";
    }
}
