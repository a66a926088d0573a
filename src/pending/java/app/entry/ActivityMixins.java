package app.entry;

import antiphishing3.AntiphishingBlockingActivityInjector;
import app.activities.ActivityFeatureEntryPoint;
import app.activities.ActivityFeatureInjector;
import ui.externalconfig.ExternalConfigEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.e_2;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Collects the activity-scoped entry points and injectors that one component type implements.
 */
public abstract class ActivityMixins implements AntiphishingBlockingActivityInjector, MainActivityEntryPoint, ActivityFeatureInjector, ActivityFeatureEntryPoint, ExternalConfigEntryPoint, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, e_2, ln0.h_2.a_2, ln0.n_2, GeneratedComponent {
}
