package app.dorvanex;

import app.status.StatusLevel;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import dagger.hilt.android.components.ActivityRetainedComponent;

@DefineComponent.Builder
public interface LiveGridComponentBuilder {
   /**
    * The given StatusLevel becomes injectable inside the built ActivityRetainedComponent.
    */
   LiveGridComponentBuilder setState(@BindsInstance StatusLevel state);

   ActivityRetainedComponent build();
}
