/*
 * Pairs an integer identifier with a package-name string as an immutable value. Its equality, hash
 * and text form come from two static helper groups, each treating one field as a wrapped value.
 * equals compares both fields through those helpers, hashCode combines their hashes, and toString
 * nests each field's own text form. The checkValue helpers return their argument unchanged, so
 * construction does no validation.
 */
package app.identity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppComponent {
    public final int identifier;
    public final String packageName;

    /**
     * The marker argument is ignored; this constructor only forwards to the two-argument one.
     */
    public AppComponent(int identifier, String packageName, DefaultConstructorMarker defaultConstructorMarker) {
        this(identifier, packageName);
    }

    public final int getIdentifier() {
        return this.identifier;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public AppComponent(int identifier, String packageName) {
        this.identifier = identifier;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppComponent)) {
            return false;
        }
        AppComponent appComponent = (AppComponent) other;
        // The identifier is compared first, and the package name only if the identifiers match.
        if (!AppIdentifier.valueEquals(this.identifier, appComponent.identifier)) {
            return false;
        }
        if (!AppPackage.stringsEqual(this.packageName, appComponent.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes h(identifier) * 31 + h(packageName); for example, identifier 2 and a package
        // whose hash is 5 give 2 * 31 + 5 = 67. packageName must be non-null here because its hash
        // calls value.hashCode().
        return AppIdentifier.hashCodeImpl(this.identifier) * 31 + AppPackage.hashCodeImpl(this.packageName);
    }

    @Override
    public String toString() {
        // Each field prints in its wrapped form; identifier 7 with package "x" gives
        // ExampleAppComponent(identifier=AppIdentifier(value=7), packageName=AppPackage(value=x)).
        return "ExampleAppComponent(identifier=" + AppIdentifier.toStringImpl(this.identifier) + ", packageName=" + AppPackage.toStringImpl(this.packageName) + ")";
    }

    public abstract static class AppIdentifier {
        public static int checkValue(int value) {
            return value;
        }

        public static final boolean valueEquals(int first, int second) {
            return first == second;
        }

        public static int hashCodeImpl(int value) {
            // Integer.hashCode returns the int itself, so the identifier's hash is its raw value.
            return Integer.hashCode(value);
        }

        public static String toStringImpl(int value) {
            return "AppIdentifier(value=" + value + ')';
        }
    }

    public abstract static class AppPackage {
        public static String checkValue(String value) {
            return value;
        }

        public static final boolean stringsEqual(String first, String second) {
            // Intrinsics.areEqual is a null-safe equals, so two null package names compare equal.
            return Intrinsics.areEqual(first, second);
        }

        public static int hashCodeImpl(String value) {
            return value.hashCode();
        }

        public static String toStringImpl(String value) {
            return "AppPackage(value=" + value + ')';
        }
    }
}
