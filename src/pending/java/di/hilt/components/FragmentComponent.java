/*
 * Declares a Hilt fragment-scoped component as a child of ActivityComponent.
 */
package di.hilt.components;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.FragmentScoped;

@DefineComponent(parent = ActivityComponent.class)
@FragmentScoped
public interface FragmentComponent {
}
