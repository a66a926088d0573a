/*
 * Adapts a SettingFlowProvider to the SettingFlowCreator interface, so a SettingFlow can be built
 * per key. create wraps one adapter in an InstanceFactory, which returns that same instance every
 * time.
 */
package settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class SettingFlowCreatorFactory<T> implements SettingFlow.SettingFlowCreator {
    public final SettingFlowProvider delegateFactory;

    public SettingFlowCreatorFactory(SettingFlowProvider delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public static <T> javax.inject.Provider create(SettingFlowProvider<T> delegateFactory) {
        return InstanceFactory.create(new SettingFlowCreatorFactory<>(delegateFactory));
    }

    @Override
    public SettingFlow create(SettingKey key) {
        return this.delegateFactory.get(key);
    }
}
