/*
 * Declares a Hilt ViewModel-scoped component as a child of ActivityRetainedComponent.
 */
package di.hilt.components;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

@DefineComponent(parent = ActivityRetainedComponent.class)
@ViewModelScoped
public interface ViewModelComponent {
}
