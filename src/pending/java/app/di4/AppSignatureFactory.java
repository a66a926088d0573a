/*
 * Dagger factory for the app-signature string. get() casts the provider's value to
 * FeatureConfigDefaults and hands it to the static provideAppSignature, and create() only wraps
 * the constructor.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.features.FeatureConfigDefaults;

/**
 * Supplies the string bound under the app-signature qualifier. get() reads FeatureConfigDefaults
 * from the provider on every call.
 */
@DaggerGenerated
@QualifierMetadata("com.quanorix.next.hilt.qualifier.AppSignature")
@ScopeMetadata
public final class AppSignatureFactory implements Factory<String> {
    public final Provider provider;

    public AppSignatureFactory(SignatureModule module, Provider provider) {
        this.provider = provider;
    }

    @Override
    public String get() {
        // The provider must yield a FeatureConfigDefaults, or this cast throws ClassCastException
        // before provideAppSignature runs.
        return provideAppSignature(null, (FeatureConfigDefaults) provider.get());
    }

    public static AppSignatureFactory create(SignatureModule module, Provider provider) {
        return new AppSignatureFactory(module, provider);
    }

    public static String provideAppSignature(SignatureModule instance,
                                             FeatureConfigDefaults version) {
        throw null;
    }
}
