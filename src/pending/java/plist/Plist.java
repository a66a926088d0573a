/*
 * Holds a property list as a root dictionary plus the version attribute of its plist element, and
 * turns it into XML through PlistWriter.
 */
package plist;

public class Plist {
    public PlistDict root;
    public String version;
    public static final Plist EMPTY = new Plist(null);

    public Plist(PlistDict root) {
        this.root = root;
    }

    public PlistDict getRoot() {
        return this.root;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String toXml() {
        return PlistWriter.writePlist(this);
    }
}
