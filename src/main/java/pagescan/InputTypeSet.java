/*
 * Wraps the set supplied at construction in a public final field.
 */
package pagescan;

import java.util.Set;

public final class InputTypeSet {
    public final Set types;

    public InputTypeSet(Set set) {
        this.types = set;
    }
}
