/*
 * Empty abstract base whose marker-taking constructor only delegates to the no-argument one.
 */
package compose.slots;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseGroup {

    public BaseGroup(final DefaultConstructorMarker marker) {
        this();
    }

    public BaseGroup() {
    }
}
