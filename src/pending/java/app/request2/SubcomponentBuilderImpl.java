/*
 * Adapts a SubcomponentFactory to the SubcomponentBuilder interface: create hands the permission
 * to the wrapped factory's createInstance and returns its runner, and createFactory wraps one such
 * adapter in a provider.
 */
package app.request2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;


import permission.Permission;

@DaggerGenerated
public final class SubcomponentBuilderImpl implements SubcomponentBuilder {
    public final SubcomponentFactory delegate;

    public SubcomponentBuilderImpl(SubcomponentFactory subcomponentFactory) {
        this.delegate = subcomponentFactory;
    }

    public static javax.inject.Provider createFactory(SubcomponentFactory subcomponentFactory) {
        // InstanceFactory hands out this same builder on every get.
        return InstanceFactory.create(new SubcomponentBuilderImpl(subcomponentFactory));
    }

    @Override
    public SuspendingRequestRunner create(Permission permission) {
        // The permission is passed through unchanged, with no null check here.
        return delegate.createInstance(permission);
    }
}
