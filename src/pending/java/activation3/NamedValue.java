package activation3;

import static java.util.Objects.requireNonNull;

import zq0.t_2;

public abstract class NamedValue {

    public final String name;

    public NamedValue(String name) {
        super();
        this.name = requireNonNull(name);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only with the exact same runtime class and name; hashCode uses the name alone.
        if (!t_2.a(getClass(), obj != null ? obj.getClass() : null)) {
            return false;
        }
        return t_2.a(this.name, ((NamedValue) obj).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
