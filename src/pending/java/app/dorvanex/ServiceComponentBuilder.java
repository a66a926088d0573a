/*
 * Hilt builder that binds the given Service instance, then builds a ServiceComponent from it.
 */
package app.dorvanex;

import android.app.Service;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import dagger.hilt.android.components.ServiceComponent;

@DefineComponent.Builder
public interface ServiceComponentBuilder {
   ServiceComponentBuilder setService(@BindsInstance Service service);

   ServiceComponent build();
}
