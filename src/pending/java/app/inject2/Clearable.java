/*
 * Component that can be told to clear its state; the default does nothing.
 */
package app.inject2;

import com.quanorix.framework.components.IComponent;

public interface Clearable extends IComponent {
    default void clear2() {}
}
