package app.dorvanex;

import app.extras.ComponentExtra;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import di.hilt.components.FragmentComponent;

@DefineComponent.Builder
public interface ExtraComponentBuilder {
   /**
    * The given ComponentExtra becomes injectable inside the built FragmentComponent.
    */
   ExtraComponentBuilder setExtra(@BindsInstance ComponentExtra extra);

   FragmentComponent build();
}
