/*
 * Value type wrapping a non-null encoding name; equality and hashing use only the name, and of is
 * a shorthand for the constructor.
 */
package tasks;

public final class Encoding {
    public final String name;

    public static Encoding of(String str) {
        return new Encoding(str);
    }

    public Encoding(String str) {
        // A null name stops construction here, so name is never null and equals and hashCode need
        // no null checks.
        if (str == null) {
            pz0.b_2.a("name is null");
            throw null;
        }
        this.name = str;
    }

    public String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding encoding = (Encoding) obj;
        return this.name.equals(encoding.name);
    }

    public int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
