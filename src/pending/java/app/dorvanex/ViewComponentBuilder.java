/*
 * Hilt builder that binds a View into the graph, then builds a ViewComponent.
 */
package app.dorvanex;

import android.view.View;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import dagger.hilt.android.components.ViewComponent;

@DefineComponent.Builder
public interface ViewComponentBuilder {
   ViewComponentBuilder setView(@BindsInstance View view);

   ViewComponent build();
}
