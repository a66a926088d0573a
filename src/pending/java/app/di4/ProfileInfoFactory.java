/*
 * Dagger factory that builds a HelpLinkResolver through ServiceFactoryHolder.buildInfo. Each get()
 * resolves a FeatureConfigDefaults, a ProfileSource and a LocalizationServiceModule, in that
 * order, and then lets the holder assemble the record. The record therefore reflects the
 * configuration, active language and profile as they are at that moment. Nothing is cached between
 * calls.
 */
package app.di4;

import app.features.FeatureConfigDefaults;
import app.help.HelpLinkResolver;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import app.profile.ProfileSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileInfoFactory implements Factory<HelpLinkResolver> {
    public final Provider<FeatureConfigDefaults> firstProvider;

    public final Provider<ProfileSource> secondProvider;

    public final Provider<LocalizationServiceModule> thirdProvider;

    /**
     * This holder's buildInfo does the actual assembly; the holder carries no fields of its own.
     */
    public final ServiceFactoryHolder module;

    public ProfileInfoFactory(ServiceFactoryHolder module,
                              Provider<FeatureConfigDefaults> firstProvider,
                              Provider<ProfileSource> secondProvider, Provider<LocalizationServiceModule> thirdProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public HelpLinkResolver get() {
        // The argument order must match buildInfo's parameters: feature config, then profile
        // source, then localization.
        return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ProfileInfoFactory create(ServiceFactoryHolder module,
                                            Provider<FeatureConfigDefaults> firstProvider,
                                            Provider<ProfileSource> secondProvider,
                                            Provider<LocalizationServiceModule> thirdProvider) {
        return new ProfileInfoFactory(module, firstProvider, secondProvider, thirdProvider);
    }

    public static HelpLinkResolver provide(ServiceFactoryHolder instance,
                                           FeatureConfigDefaults firstProvider,
                                           ProfileSource secondProvider, LocalizationServiceModule thirdProvider) {
        // A null language tag or profile id already throws inside buildInfo; this check
        // additionally rejects a null result.
        return Preconditions.checkNotNullFromProvides(instance.buildInfo(firstProvider, secondProvider, thirdProvider));
    }
}
