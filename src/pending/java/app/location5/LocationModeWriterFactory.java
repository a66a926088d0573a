/*
 * Dependency-injection factory for LocationModeWriter. It holds a provider of DeviceAdminPolicy
 * and builds a new writer from it on each request.
 */
package app.location5;

import app.devicepolicy.DeviceAdminPolicy;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationModeWriterFactory implements Factory<LocationModeWriter> {
    public final Provider provider;

    public LocationModeWriterFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public LocationModeWriter get() {
        // Each call asks the provider for a policy again and builds a new writer from it, so no
        // writer is shared between calls. The raw Provider is cast without a type check.
        return newInstance((DeviceAdminPolicy) this.provider.get());
    }

    public static LocationModeWriterFactory create(Provider<DeviceAdminPolicy> provider) {
        return new LocationModeWriterFactory(provider);
    }

    public static LocationModeWriter newInstance(DeviceAdminPolicy deviceAdminPolicy) {
        return new LocationModeWriter(deviceAdminPolicy);
    }
}
