/*
 * Declares a Hilt activity-scoped component nested under ActivityRetainedComponent.
 */
package di.hilt.components;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ActivityScoped;

@DefineComponent(parent = ActivityRetainedComponent.class)
@ActivityScoped
public interface ActivityComponent {
}
