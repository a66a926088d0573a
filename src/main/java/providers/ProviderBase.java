/*
 * Empty abstract class that makes its subclasses IComponent implementations without adding
 * members.
 */
package providers;

import com.quanorix.framework.components.IComponent;

public abstract class ProviderBase implements IComponent {
}
