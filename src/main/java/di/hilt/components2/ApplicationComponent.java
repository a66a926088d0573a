/*
 * Defines a Hilt component scoped by both the jakarta and javax Singleton annotations.
 */
package di.hilt.components2;

import dagger.hilt.DefineComponent;

import jakarta.inject.Singleton;

@DefineComponent
@Singleton
@javax.inject.Singleton
public interface ApplicationComponent {
}
