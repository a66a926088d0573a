/*
 * Types extending this get one cached instance per class from ViewModelFactoryImpl.
 */
package app.viewmodel;

import com.quanorix.framework.components.IComponent;

public interface ViewModelMarker extends IComponent {
}
