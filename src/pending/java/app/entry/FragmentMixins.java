package app.entry;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import externalconfig.page.ExternalConfigPageInjector;

/**
 * Fragment component contract, plus the entry point for fragment view-model factories.
 */
public abstract class FragmentMixins implements ExternalConfigPageInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ln0.o_2, GeneratedComponent {
}
