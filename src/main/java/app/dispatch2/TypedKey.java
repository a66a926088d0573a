/*
 * Key that is both a Wildcard and a component, and exposes the class it targets.
 */
package app.dispatch2;

import com.quanorix.framework.components.IComponent;

public interface TypedKey extends Wildcard, IComponent {
    public abstract Class getTargetClass();
}
