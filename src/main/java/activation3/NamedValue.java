/*
 * Base for values whose identity is a required, non-null name; hashCode and toString come from the
 * name alone.
 */
package activation3;

import static java.util.Objects.requireNonNull;

import kotlin.jvm.internal.Intrinsics;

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
        // The exact runtime classes must match, so two different subclasses both named "a" are
        // unequal. A null obj gives a null class and so false.
        if (!Intrinsics.areEqual(getClass(), obj != null ? obj.getClass() : null)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, ((NamedValue) obj).name);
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
