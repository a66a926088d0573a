package compose.slots;

import zq0.k_2;

public abstract class BaseGroup {

    /**
     * The marker is ignored, so both constructors build the same object.
     */
    public BaseGroup(final k_2 marker) {
        this();
    }

    public BaseGroup() {
    }
}
