/*
 * A Dagger factory for ToggleHandler. create stores a FeatureToggleManager provider, and each get
 * call resolves it and builds a new ToggleHandler through newInstance.
 */
package app.toggle;

import app.inject6.FeatureToggleManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ToggleHandlerFactory implements Factory<ToggleHandler> {

    /**
     * A raw provider, so only the cast in get checks that it supplies a FeatureToggleManager.
     */
    public final Provider manager;

    public ToggleHandlerFactory(Provider manager) {
        this.manager = manager;
    }

    public static ToggleHandlerFactory create(Provider<FeatureToggleManager> manager) {
        return new ToggleHandlerFactory(manager);
    }

    public static ToggleHandler newInstance(FeatureToggleManager manager) {
        return new ToggleHandler(manager);
    }

    @Override
    public ToggleHandler get() {
        return newInstance((FeatureToggleManager) manager.get());
    }
}
