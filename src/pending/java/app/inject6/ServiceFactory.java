/*
 * Factory for FeatureToggleManager whose one shared instance lives in a holder class initialized
 * on first getInstance. Both create and get return a new manager on every call.
 */
package app.inject6;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ServiceFactory implements Factory<FeatureToggleManager> {

    public abstract static class InstanceHolder {
        public static final ServiceFactory INSTANCE = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static FeatureToggleManager create() {
        return new FeatureToggleManager();
    }

    @Override
    public FeatureToggleManager get() {
        return create();
    }
}
