/*
 * Declares a Hilt service-scoped component as a direct child of SingletonComponent.
 */
package di.hilt.components;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ServiceScoped;

import di.providers.SingletonComponent;

@DefineComponent(parent = SingletonComponent.class)
@ServiceScoped
public interface ServiceComponent {
}
