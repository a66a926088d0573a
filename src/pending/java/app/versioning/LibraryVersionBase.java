/*
 * Abstract name/version pair; create returns a LibraryVersion, which throws on a null argument.
 */
package app.versioning;

public abstract class LibraryVersionBase {
    public static LibraryVersionBase create(String str, String str2) {
        return new LibraryVersion(str, str2);
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
