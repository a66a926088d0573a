/*
 * Another Pattern node that holds a list of child patterns exactly as passed in.
 */
package app.pattern;

import java.util.List;

public final class OptionList implements Pattern {
    public final List<? extends Pattern> items;

    public OptionList(List<? extends Pattern> list) {
        this.items = list;
    }
}
