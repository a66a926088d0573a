/*
 * Dagger factory that hands out a new FlowController.ServiceStarter on each get() call; get() and
 * the static newInstance() both call the no-argument constructor directly.
 */
package app.flow3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ManagementCertificateBuilder_Factory implements Factory<FlowController.ServiceStarter> {

    /**
     * The nested holder keeps one shared factory, created when the holder class is first used, and
     * create() always returns it.
     */
    public abstract static class InstanceHolder {
        public static final ManagementCertificateBuilder_Factory INSTANCE = new ManagementCertificateBuilder_Factory();
    }

    public static ManagementCertificateBuilder_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FlowController.ServiceStarter newInstance() {
        return new FlowController.ServiceStarter();
    }

    @Override
    public FlowController.ServiceStarter get() {
        return newInstance();
    }
}
