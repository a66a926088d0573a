/*
 * Hilt builder for ViewModelComponent: the u0_2 owner and the c_2 context are each bound as
 * instances through their setters before build creates the component.
 */
package app.dorvanex;

import androidx.lifecycle.u0_2;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

import dagger.hilt.android.components.ViewModelComponent;

@DefineComponent.Builder
public interface ViewModelComponentBuilder {
   ViewModelComponentBuilder setViewModelStoreOwner(@BindsInstance u0_2 owner);

   ViewModelComponentBuilder setHiltContext(@BindsInstance dagger.hilt.android.c_2 context);

   ViewModelComponent build();
}
