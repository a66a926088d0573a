/*
 * Hilt builder that binds the given Activity into the graph before build creates an
 * ActivityComponent.
 */
package app.dorvanex;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import dagger.hilt.android.components.ActivityComponent;

@DefineComponent.Builder
public interface ActivityComponentBuilder {
   ActivityComponentBuilder setActivity(@BindsInstance Activity activity);

   ActivityComponent build();
}
