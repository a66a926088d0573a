/*
 * Assembles a Koin module that pulls in two other modules and then declares nine root-scope
 * factories for region lookup, account and preference services, a name sanitizer and country
 * codes. Each factory resolves its dependencies from the scope at lookup time, so the graph chains
 * inside this module. FallbackRegionResolver needs a Resolver, which is bound here to the
 * RegionResolver definition. RegionResolver in turn needs a Handler2, which is bound here to the
 * AccountService definition. Types not declared here, such as NameProvider, RegionSource,
 * Processor and UserPreferenceStore, must come from the included modules or from others loaded
 * with this one.
 */
package app.di8;

import api.AccountInfoSource;
import nl.ApplicationService;
import nl.CountryCodes;
import nl.Handler2;
import nl.Processor;
import nl.Resolver;
import nl.ServiceHolder;
import nl.Transformer2;

import app.flow2.UserPreferenceStore;

import app.region2.AccountInfoSourceImpl;
import app.region2.ApplicationServiceImpl;
import app.region2.CountryCodeResolver;
import app.region2.FallbackRegionResolver;
import app.region2.RegionResolver;
import app.region2.ServiceHolderImpl;

import kotlin.collections.CollectionsKt;

import com.quanorix.core.account.universal.impl.AccountService;

import config.ConfigContext;
import config.SettingsModule;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import device.info.NameFetcher;
import device.info.NameProvider;
import device.info.RegexSanitizer;

import org.koin.dsl.DefinitionBindingKt;
import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.instance.FactoryInstanceFactory;

import kotlin.jvm.internal.Reflection;

import di.providers.SourceModule;

import java.util.List;

import kotlin.Unit;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.registry.ScopeRegistry;

import org.koin.core.scope.Scope;

import telephony.region.RegionSource;

public abstract class CoreModuleKt {
    public static Unit registerModules(Module $this$module) {
        // The two included modules load together with this one, so the factories below can fetch
        // types that those modules declare and this one does not.
        $this$module.includes(SettingsModuleKt.createSettingsModuleFrom(new SettingsModule()), AppStateMigrationModule.createAppStateMigrationModuleFrom(new SourceModule()));
        Function2 definition = (scope, parameters) -> {
            return createRegexSanitizer((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory = definition;
        // Every definition here uses the root scope qualifier and has no named qualifier, so each
        // one is found by its type alone from the root scope.
        StringQualifier stringValue = ScopeRegistry.Companion.getRootScopeQualifier();
        // This single kind value is reused by all nine definitions below, so changing it changes
        // every one of them. As a factory, each definition builds a new instance on every lookup.
        Kind kind = Kind.Factory;
        List emptyList = CollectionsKt.emptyList();
        // The primary type is RegexSanitizer and the secondary type list starts empty. The bind
        // below adds NameFetcher, so a request for either type runs createRegexSanitizer.
        final BeanDefinition rootScopeQualifier = new BeanDefinition(stringValue, Reflection.getOrCreateKotlinClass(RegexSanitizer.class), null, factory, kind, emptyList);
        FactoryInstanceFactory x$iv$iv$iv = new FactoryInstanceFactory(rootScopeQualifier);
        // indexPrimaryType makes the definition findable by its primary type in its scope. The
        // KoinDefinition built next is what bind attaches extra types to.
        $this$module.indexPrimaryType(x$iv$iv$iv);
        KoinDefinition $this$bind$iv$iv$iv$iv = new KoinDefinition($this$module, x$iv$iv$iv);
        // After this, a lookup of NameFetcher builds a new RegexSanitizer, so any code asking for
        // NameFetcher depends on this binding.
        DefinitionBindingKt.bind($this$bind$iv$iv$iv$iv, Reflection.getOrCreateKotlinClass(NameFetcher.class));
        Function2 definition2 = (scope, parameters) -> {
            return createSettingsService((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory2 = definition2;
        StringQualifier stringValue2 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList2 = CollectionsKt.emptyList();
        final BeanDefinition rootScopeQualifier2 = new BeanDefinition(stringValue2, Reflection.getOrCreateKotlinClass(RegionResolver.class), null, factory2, kind, emptyList2);
        FactoryInstanceFactory x$iv$iv$iv2 = new FactoryInstanceFactory(rootScopeQualifier2);
        $this$module.indexPrimaryType(x$iv$iv$iv2);
        KoinDefinition $this$bind$iv$iv$iv$iv2 = new KoinDefinition($this$module, x$iv$iv$iv2);
        // createFallbackRegionResolver relies on this binding. Each of its Resolver lookups builds
        // a new RegionResolver, which fetches its own RegionSource and Handler2.
        DefinitionBindingKt.bind($this$bind$iv$iv$iv$iv2, Reflection.getOrCreateKotlinClass(Resolver.class));
        Function2 definition3 = (scope, parameters) -> {
            return createFallbackRegionResolver((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory3 = definition3;
        StringQualifier stringValue3 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList3 = CollectionsKt.emptyList();
        final BeanDefinition rootScopeQualifier3 = new BeanDefinition(stringValue3, Reflection.getOrCreateKotlinClass(FallbackRegionResolver.class), null, factory3, kind, emptyList3);
        FactoryInstanceFactory x$iv$iv$iv3 = new FactoryInstanceFactory(rootScopeQualifier3);
        $this$module.indexPrimaryType(x$iv$iv$iv3);
        KoinDefinition $this$bind$iv$iv$iv$iv3 = new KoinDefinition($this$module, x$iv$iv$iv3);
        // Lookups of Transformer2 resolve to this definition, so they pull in the whole Resolver
        // chain behind FallbackRegionResolver.
        DefinitionBindingKt.bind($this$bind$iv$iv$iv$iv3, Reflection.getOrCreateKotlinClass(Transformer2.class));
        Function2 definition4 = (scope, parameters) -> {
            return createCountryCodeResolver((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory4 = definition4;
        StringQualifier stringValue4 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList4 = CollectionsKt.emptyList();
        // Depends only on a Processor, which this module does not declare, so that type must be
        // supplied by another loaded module.
        final BeanDefinition rootScopeQualifier4 = new BeanDefinition(stringValue4, Reflection.getOrCreateKotlinClass(CountryCodeResolver.class), null, factory4, kind, emptyList4);
        FactoryInstanceFactory x$iv$iv$iv4 = new FactoryInstanceFactory(rootScopeQualifier4);
        $this$module.indexPrimaryType(x$iv$iv$iv4);
        // registered under its own type only, no secondary binding
        new KoinDefinition($this$module, x$iv$iv$iv4);
        Function2 definition5 = (scope, parameters) -> {
            return createAccountService((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory5 = definition5;
        StringQualifier stringValue5 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList5 = CollectionsKt.emptyList();
        final BeanDefinition rootScopeQualifier5 = new BeanDefinition(stringValue5, Reflection.getOrCreateKotlinClass(AccountService.class), null, factory5, kind, emptyList5);
        FactoryInstanceFactory x$iv$iv$iv5 = new FactoryInstanceFactory(rootScopeQualifier5);
        $this$module.indexPrimaryType(x$iv$iv$iv5);
        KoinDefinition $this$bind$iv$iv$iv$iv5 = new KoinDefinition($this$module, x$iv$iv$iv5);
        // RegionResolver's Handler2 argument comes from this binding. Each RegionResolver
        // therefore gets its own new AccountService, which fetches a UserPreferenceStore.
        DefinitionBindingKt.bind($this$bind$iv$iv$iv$iv5, Reflection.getOrCreateKotlinClass(Handler2.class));
        Function2 definition6 = (scope, parameters) -> {
            return createAccountInfoSource((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory6 = definition6;
        StringQualifier stringValue6 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList6 = CollectionsKt.emptyList();
        final BeanDefinition rootScopeQualifier6 = new BeanDefinition(stringValue6, Reflection.getOrCreateKotlinClass(AccountInfoSourceImpl.class), null, factory6, kind, emptyList6);
        FactoryInstanceFactory x$iv$iv$iv6 = new FactoryInstanceFactory(rootScopeQualifier6);
        $this$module.indexPrimaryType(x$iv$iv$iv6);
        KoinDefinition $this$bind$iv$iv$iv$iv6 = new KoinDefinition($this$module, x$iv$iv$iv6);
        // Callers that ask for the AccountInfoSource interface get AccountInfoSourceImpl through
        // this binding.
        DefinitionBindingKt.bind($this$bind$iv$iv$iv$iv6, Reflection.getOrCreateKotlinClass(AccountInfoSource.class));
        Function2 definition7 = (scope, parameters) -> {
            return createApplicationService((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory7 = definition7;
        StringQualifier stringValue7 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList7 = CollectionsKt.emptyList();
        final BeanDefinition rootScopeQualifier7 = new BeanDefinition(stringValue7, Reflection.getOrCreateKotlinClass(ApplicationServiceImpl.class), null, factory7, kind, emptyList7);
        FactoryInstanceFactory x$iv$iv$iv7 = new FactoryInstanceFactory(rootScopeQualifier7);
        $this$module.indexPrimaryType(x$iv$iv$iv7);
        KoinDefinition $this$bind$iv$iv$iv$iv7 = new KoinDefinition($this$module, x$iv$iv$iv7);
        // Binds the ApplicationService interface to this implementation so lookups of the
        // interface reach this factory.
        DefinitionBindingKt.bind($this$bind$iv$iv$iv$iv7, Reflection.getOrCreateKotlinClass(ApplicationService.class));
        Function2 definition8 = (scope, parameters) -> {
            return createServiceHolder((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory8 = definition8;
        StringQualifier stringValue8 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList8 = CollectionsKt.emptyList();
        final BeanDefinition rootScopeQualifier8 = new BeanDefinition(stringValue8, Reflection.getOrCreateKotlinClass(ServiceHolderImpl.class), null, factory8, kind, emptyList8);
        FactoryInstanceFactory x$iv$iv$iv8 = new FactoryInstanceFactory(rootScopeQualifier8);
        $this$module.indexPrimaryType(x$iv$iv$iv8);
        KoinDefinition $this$bind$iv$iv$iv$iv8 = new KoinDefinition($this$module, x$iv$iv$iv8);
        // Binds the ServiceHolder interface to this implementation so lookups of the interface
        // reach this factory.
        DefinitionBindingKt.bind($this$bind$iv$iv$iv$iv8, Reflection.getOrCreateKotlinClass(ServiceHolder.class));
        Function2 definition9 = (scope, parameters) -> {
            return createEmptyService((Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory9 = definition9;
        StringQualifier stringValue9 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList9 = CollectionsKt.emptyList();
        // CountryCodes needs nothing from the scope, but as a factory it is still built anew on
        // each lookup.
        final BeanDefinition rootScopeQualifier9 = new BeanDefinition(stringValue9, Reflection.getOrCreateKotlinClass(CountryCodes.class), null, factory9, kind, emptyList9);
        FactoryInstanceFactory x$iv$iv$iv9 = new FactoryInstanceFactory(rootScopeQualifier9);
        $this$module.indexPrimaryType(x$iv$iv$iv9);
        // registered under its own type only, no secondary binding
        new KoinDefinition($this$module, x$iv$iv$iv9);
        return Unit.INSTANCE;
    }

    public static final RegexSanitizer createRegexSanitizer(Scope $this$module, ParametersHolder it) {
        // The NameProvider lookup is unqualified and has no parameters. If no loaded module
        // defines it, the failure appears at the first lookup of RegexSanitizer or NameFetcher,
        // not when the module loads.
        return new RegexSanitizer((NameProvider) $this$module.get(Reflection.getOrCreateKotlinClass(NameProvider.class), null, null));
    }

    public static final RegionResolver createSettingsService(Scope $this$module, ParametersHolder it) {
        // Arguments are fetched left to right, RegionSource first and Handler2 second. Handler2
        // resolves to a new AccountService from this module's binding, so building one
        // RegionResolver also builds one AccountService.
        return new RegionResolver((RegionSource) $this$module.get(Reflection.getOrCreateKotlinClass(RegionSource.class), null, null), (Handler2) $this$module.get(Reflection.getOrCreateKotlinClass(Handler2.class), null, null));
    }

    public static final FallbackRegionResolver createFallbackRegionResolver(Scope $this$module, ParametersHolder it) {
        // Traced lookup of Transformer2: it builds FallbackRegionResolver, whose Resolver lookup
        // builds RegionResolver. That in turn fetches RegionSource and a Handler2 backed by
        // AccountService, which fetches UserPreferenceStore. One request therefore makes three new
        // objects from this module.
        return new FallbackRegionResolver((Resolver) $this$module.get(Reflection.getOrCreateKotlinClass(Resolver.class), null, null));
    }

    public static final CountryCodeResolver createCountryCodeResolver(Scope $this$module, ParametersHolder it) {
        // Processor is resolved unqualified from the scope at each call, since this definition is
        // a factory.
        return new CountryCodeResolver((Processor) $this$module.get(Reflection.getOrCreateKotlinClass(Processor.class), null, null));
    }

    /**
     * Four factories depend on UserPreferenceStore. Whether they share one instance depends on how
     * UserPreferenceStore itself is defined, not on these factories.
     */
    public static final AccountService createAccountService(Scope $this$module, ParametersHolder it) {
        return new AccountService((UserPreferenceStore) $this$module.get(Reflection.getOrCreateKotlinClass(UserPreferenceStore.class), null, null));
    }

    public static final AccountInfoSourceImpl createAccountInfoSource(Scope $this$module, ParametersHolder it) {
        return new AccountInfoSourceImpl((UserPreferenceStore) $this$module.get(Reflection.getOrCreateKotlinClass(UserPreferenceStore.class), null, null));
    }

    public static final ApplicationServiceImpl createApplicationService(Scope $this$module, ParametersHolder it) {
        return new ApplicationServiceImpl((UserPreferenceStore) $this$module.get(Reflection.getOrCreateKotlinClass(UserPreferenceStore.class), null, null));
    }

    public static final ServiceHolderImpl createServiceHolder(Scope $this$module, ParametersHolder it) {
        return new ServiceHolderImpl((UserPreferenceStore) $this$module.get(Reflection.getOrCreateKotlinClass(UserPreferenceStore.class), null, null));
    }

    public static final CountryCodes createEmptyService(Scope $this$module, ParametersHolder it) {
        // The only factory here that reads nothing from the scope, so it cannot fail on a missing
        // dependency.
        return new CountryCodes();
    }

    public static final Module createCoreModule() {
        return ModuleDSLKt.module(false, (builder) -> {
            // The false argument leaves createdAtStart off, so every definition is built lazily on
            // its first request.
            return registerModules((Module) builder);
        });
    }

    public static final Module createCoreModuleFrom(ConfigContext $this$createCoreModuleFrom) {
        // Returns a newly built module, the same as createCoreModule gives, on every call.
        return createCoreModule();
    }
}
