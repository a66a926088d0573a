/*
 * Builds, inside a Compose composition, a Hilt ViewModelProvider.Factory for the given
 * ViewModelStoreOwner by wrapping the owner's default factory together with the current Android
 * Context. Owners that do not implement HasDefaultViewModelProviderFactory yield null.
 */
package app.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/* compiled from: HiltViewModel.kt */
public abstract class ViewModelFactoryHelper {
  public static final ViewModelProvider.Factory createViewModelFactory(ViewModelStoreOwner viewModelStoreOwner, Composer composer, int changed) {
    // Start and end bracket the whole body only while composition tracing is on.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(461998650, changed, -1, "androidx.hilt.lifecycle.viewmodel.compose.createHiltViewModelFactory (HiltViewModel.kt:83)");
    }
    ViewModelProvider.Factory factory;
    // each branch opens and closes its own composition group
    if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
      composer.startReplaceGroup(-1968186822);
      // The context is read through composer.consume of LocalContext, so it is the one provided to
      // the calling composition.
      factory = androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory.create(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelProviderFactory());
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(-1968008324);
      composer.endReplaceGroup();
      // A null factory leaves the choice of factory to the caller.
      factory = null;
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return factory;
  }
}
