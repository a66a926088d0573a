/*
 * Declares the Hilt builder that creates an ActivityRetainedComponent from one
 * SavedStateHandleHolder.
 */
package app.dorvanex;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import dagger.hilt.android.components.ActivityRetainedComponent;

@DefineComponent.Builder
public interface LiveGridComponentBuilder {
   /**
    * The given SavedStateHandleHolder becomes injectable inside the built ActivityRetainedComponent.
    */
   LiveGridComponentBuilder setState(@BindsInstance SavedStateHandleHolder state);

   /**
    * Call setState first, because the holder has no other source in this builder.
    */
   ActivityRetainedComponent build();
}
