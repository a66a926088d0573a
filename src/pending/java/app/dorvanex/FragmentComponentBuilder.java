/*
 * Hilt builder that binds a View into the graph, then builds a ViewWithFragmentComponent.
 */
package app.dorvanex;

import android.view.View;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import dagger.hilt.android.components.ViewWithFragmentComponent;

@DefineComponent.Builder
public interface FragmentComponentBuilder {
   FragmentComponentBuilder setView(@BindsInstance View view);

   ViewWithFragmentComponent build();
}
