package app.entry;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-retained component contract, including the builder entry point used by
 * ActivityComponentManager.
 */
public abstract class ServiceMixins implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, ln0.j_2, GeneratedComponent {
}
