/*
 * Supplies LicenseInfo by asking EndpointModule.provideUseCase, with no inputs from other
 * providers. Each get() asks the module again.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import license.LicenseInfo;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LicenseInfoFactory implements Factory<LicenseInfo> {
    public final EndpointModule module;

    public LicenseInfoFactory(EndpointModule module) {
        this.module = module;
    }

    @Override
    public LicenseInfo get() {
        return provideLicenseInfo(module);
    }

    public static LicenseInfoFactory create(EndpointModule module) {
        return new LicenseInfoFactory(module);
    }

    public static LicenseInfo provideLicenseInfo(EndpointModule instance) {
        // The module's result is cast to LicenseInfo and must be non-null, or NullPointerException
        // is thrown.
        return (LicenseInfo) Preconditions.checkNotNullFromProvides(instance.provideUseCase());
    }
}
