/*
 * Hilt builder that binds a ComponentExtra instance into the graph, then builds a
 * FragmentComponent.
 */
package app.dorvanex;

import app.extras.ComponentExtra;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import dagger.hilt.android.components.FragmentComponent;

@DefineComponent.Builder
public interface ExtraComponentBuilder {
   ExtraComponentBuilder setExtra(@BindsInstance ComponentExtra extra);

   FragmentComponent build();
}
