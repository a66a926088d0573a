package sets;

import java.util.Set;

import jq0.y0_2;

public final class EmptyItemSource {
    /**
     * The cast is unchecked, so element types are not verified here.
     */
    public final Set<ItemProvider> getItems() {
        return (Set) y0_2.e();
    }
}
