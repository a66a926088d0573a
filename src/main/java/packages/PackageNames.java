package packages;

/**
 * A package name as a value type over its string: create is the constructor (it hands back the plain name, as a
 * value class does unboxed), box wraps a name where an object is needed (app.broadcast.PackageReceiver's updates).
 * Two boxes are equal when their names are.
 */
public final class PackageNames {
    public final String value;

    private PackageNames(String value) {
        this.value = value;
    }

    public static String create(String value) {
        return value;
    }

    public static PackageNames box(String value) {
        return new PackageNames(value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageNames && value.equals(((PackageNames) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "PackageNames(value=" + value + ")";
    }
}
