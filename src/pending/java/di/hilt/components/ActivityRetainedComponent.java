/*
 * Declares a Hilt activity-retained-scoped component under SingletonComponent, parent of
 * ActivityComponent and ViewModelComponent.
 */
package di.hilt.components;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;

import di.providers.SingletonComponent;

@DefineComponent(parent = SingletonComponent.class)
@ActivityRetainedScoped
public interface ActivityRetainedComponent {
}
