/*
 * Registers the licensing object graph in a Koin module: one shared LicenseStorage plus per-lookup
 * helpers that wrap it, along with the parser, file storage, mapper and resolvers they are built
 * from. registerBindings runs once inside the module DSL. Each block pairs a provider lambda with
 * a root-scope definition, indexes it under its primary type and usually binds one extra interface
 * to it. Nothing is built at registration. The provide* methods run only when Koin resolves a type
 * and pull their arguments with scope.get, so one request can cascade through several providers
 * down to the LicenseStorage singleton.
 */
package app.di8;

import app.auth.AuthConfig;
import app.dispatch.DispatcherProvider;
import app.flow2.FlowHelper;
import kotlin.jvm.functions.Function2;
import app.inject3.Interceptor;
import kotlin.Unit;
import app.license4.IdentityResolver;
import app.license4.LicenseFileParser;
import app.license4.LicenseResolver;
import app.license4.LicenseResolverFunction;
import app.license4.LicenseSource;
import app.common.AppConfig;
import app.licensing.api.HttpResponse;
import app.licensing.api.KeySource;
import app.licensing.api.LicenseCatalog;
import app.licensing.api.LicenseChangesProvider;
import app.licensing.api.LicenseCheckSource;
import app.licensing.api.LicenseEvents;
import app.licensing.api.LicenseInfoProvider;
import app.licensing.api.LicenseStatusSource;
import app.licensing.api.LicenseWriteSink;
import app.licensing.api.NetworkMonitor;
import app.licensing.api.PremiumStatusProvider;
import app.licensing.check.ExpiryStatusResolver;
import app.licensing.check.LicenseCleaner;
import app.licensing.check.LicenseInfoLoader;
import app.licensing.check.LicenseKeyProvider;
import app.licensing.check.LicenseLoader;
import app.licensing.check.LicenseNotifier;
import app.licensing.check.LicenseStatusReader;
import app.licensing.check.LicenseTierResolver;
import app.licensing.check.LicenseValidator;
import app.licensing.check.LicenseWriter;
import app.licensing.check.PremiumStatusSource;
import app.licensing.data.MappingSource;
import app.licensing.logging.Logger2;
import app.licensing.mapping.LicenseMapper;
import app.licensing.mapping.SignatureVerifier;
import threading.ConfigProvider;
import app.value.StringValue;
import org.koin.core.registry.ScopeRegistry;
import app.state.AppStateStore;
import kotlin.time.Clock;
import com.quanorix.core.licensing.universal.impl.GetLicenseChangesImpl;
import com.quanorix.core.licensing.universal.storage.LicenseFileStorage;
import com.quanorix.core.licensing.universal.storage.LicenseStorage;
import di.providers.SourceModule;
import injection3.ModuleOptions;

/**
 * Dependency module with the licensing bindings.
 */
public abstract class LicenseModule {

    /**
     * module(false, ...) sets createdAtStart to false, so the get_createdAtStart() check in
     * registerBindings is false for a module built here and LicenseStorage is created on its first
     * lookup rather than at startup.
     */
    public static final org.koin.core.module.Module createLicenseModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, m -> registerBindings((org.koin.core.module.Module) m));
    }

    /**
     * A null options argument fails in getClass() with a NullPointerException; any other value
     * yields the same kind of module as createLicenseModule().
     */
    public static final org.koin.core.module.Module createLicenseModuleWith(ModuleOptions options) {
        options.getClass();
        return createLicenseModule();
    }

    /**
     * Mutates m in place: it adds two included modules, then indexes eighteen definitions,
     * seventeen of Factory kind and one Singleton. Thirteen of them get one extra bound type, and
     * five are reachable only under their own class.
     */
    public static Unit registerBindings(org.koin.core.module.Module m) {
        m.getClass();
        // Included modules load together with this one, so their definitions join the same graph
        // these providers resolve from; each call builds new SourceModule and AuthConfig arguments
        // for them.
        m.includes(
                AppStateMigrationModule.provideModule(new SourceModule()),
                AuthModule.buildModuleWith(new AuthConfig())
        );
        // getRootScopeQualifier() places every definition below in the root scope, which is why
        // one LicenseStorage singleton can be shared by all of them.
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;

        // License cleaner
        final Function2 cleanerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseCleaner((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Factory kind, like every block except the last: each lookup reruns the provider, so
        // every LicenseCleaner request gets a new cleaner wrapped around the shared
        // LicenseStorage.
        final org.koin.core.instance.FactoryInstanceFactory cleanerFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseCleaner.class), null, cleanerProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(cleanerFactory);
        // bind adds NetworkMonitor as a secondary type, so scope.get(NetworkMonitor) reaches this
        // same definition and gets a LicenseCleaner.
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, cleanerFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkMonitor.class));

        // Premium status
        final Function2 migratorProvider = (scope2, parameters2) -> LicenseModule.provideLicenseMigrator((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // PremiumStatusSource, also reachable as PremiumStatusProvider, pulls in the storage
        // singleton, the ExpiryStatusResolver behind LicenseCatalog and the LicenseTierResolver
        // behind Interceptor.
        final org.koin.core.instance.FactoryInstanceFactory migratorFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PremiumStatusSource.class), null, migratorProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(migratorFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, migratorFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PremiumStatusProvider.class));

        // License changes provider
        final Function2 changesProvider = (scope2, parameters2) -> LicenseModule.provideLicenseChanges((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Keyed by the concrete GetLicenseChangesImpl and bound to LicenseChangesProvider. Its
        // provider asks for LicenseInfoProvider, which the LicenseLoader block below serves; that
        // block's later position does not matter, since nothing resolves until a get is made after
        // loading.
        final org.koin.core.instance.FactoryInstanceFactory changesFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetLicenseChangesImpl.class), null, changesProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(changesFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, changesFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseChangesProvider.class));

        // License info loader
        final Function2 checkProvider = (scope2, parameters2) -> LicenseModule.provideLicenseCheck((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // LicenseInfoLoader answers LicenseCheckSource lookups and needs a LicenseMapper, which is
        // reachable only under its own class because that block adds no binding.
        final org.koin.core.instance.FactoryInstanceFactory checkFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseInfoLoader.class), null, checkProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(checkFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, checkFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseCheckSource.class));

        // Expiry status resolver
        final Function2 activationProvider = (scope2, parameters2) -> LicenseModule.provideLicenseActivation((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // The LicenseCatalog lookups made by PremiumStatusSource and LicenseLoader land here.
        // ExpiryStatusResolver also needs a Clock, which this module does not define, so a module
        // registering Clock, such as CoreModule, has to be loaded too.
        final org.koin.core.instance.FactoryInstanceFactory activationFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExpiryStatusResolver.class), null, activationProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(activationFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, activationFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseCatalog.class));

        // License status reader
        final Function2 queryProvider = (scope2, parameters2) -> LicenseModule.provideLicenseQuery((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // LicenseStatusReader, reachable as LicenseStatusSource, takes only the storage singleton.
        final org.koin.core.instance.FactoryInstanceFactory queryFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStatusReader.class), null, queryProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(queryFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, queryFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStatusSource.class));

        // Key provider
        final Function2 readerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseReader((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // LicenseKeyProvider, reachable as KeySource, takes only the storage singleton.
        final org.koin.core.instance.FactoryInstanceFactory readerFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseKeyProvider.class), null, readerProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(readerFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, readerFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeySource.class));

        // License loader
        final Function2 synchronizerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseSynchronizer((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Serves LicenseInfoProvider with a new LicenseLoader per lookup; it needs storage,
        // LicenseCatalog, Interceptor and Logger2, and no block here defines Logger2.
        final org.koin.core.instance.FactoryInstanceFactory synchronizerFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseLoader.class), null, synchronizerProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(synchronizerFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, synchronizerFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseInfoProvider.class));

        // Freemium license tier
        final Function2 freemiumProvider = (scope2, parameters2) -> LicenseModule.provideFreemiumLicense((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Interceptor binding: every scope.get(Interceptor) in this module, including the one
        // inside provideLicenseStorage, gets a new LicenseTierResolver from this block.
        final org.koin.core.instance.FactoryInstanceFactory freemiumFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseTierResolver.class), null, freemiumProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(freemiumFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, freemiumFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Interceptor.class));

        // License writer
        final Function2 writerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseWriter((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // LicenseWriter, reachable as LicenseWriteSink, wraps the same storage singleton as the
        // readers above, so the writer and the readers share one LicenseStorage instance.
        final org.koin.core.instance.FactoryInstanceFactory writerFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseWriter.class), null, writerProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(writerFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, writerFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseWriteSink.class));

        // License notifier
        final Function2 notifierProvider = (scope2, parameters2) -> LicenseModule.provideLicenseNotifier((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // LicenseNotifier, reachable as LicenseEvents, needs the storage singleton and a
        // DispatcherProvider, which no block here defines.
        final org.koin.core.instance.FactoryInstanceFactory notifierFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseNotifier.class), null, notifierProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(notifierFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, notifierFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseEvents.class));

        // License validator
        final Function2 validatorProvider = (scope2, parameters2) -> LicenseModule.provideLicenseValidator((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Bound to HttpResponse, so scope.get(HttpResponse) yields a new LicenseValidator around
        // the storage singleton.
        final org.koin.core.instance.FactoryInstanceFactory validatorFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseValidator.class), null, validatorProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(validatorFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, validatorFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HttpResponse.class));

        // License mapper, registered without extra bindings
        final Function2 mapperProvider = (scope2, parameters2) -> LicenseModule.provideLicenseProvider((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        final org.koin.core.instance.FactoryInstanceFactory mapperFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseMapper.class), null, mapperProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        // With no bind, this definition is found only by asking for LicenseMapper itself, as
        // provideLicenseCheck does.
        m.indexPrimaryType(mapperFactory);
        new org.koin.core.definition.KoinDefinition(m, mapperFactory);

        // Identity resolver
        final Function2 defaultHandlerProvider = (scope2, parameters2) -> LicenseModule.provideDefaultLicenseHandler((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // IdentityResolver has no dependencies and answers LicenseResolverFunction lookups,
        // including the one made while building LicenseStorage.
        final org.koin.core.instance.FactoryInstanceFactory defaultHandlerFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IdentityResolver.class), null, defaultHandlerProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(defaultHandlerFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(m, defaultHandlerFactory), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseResolverFunction.class));

        // License source
        final Function2 handlerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseHandler((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Indexed only under LicenseSource; each lookup wraps the storage singleton.
        final org.koin.core.instance.FactoryInstanceFactory handlerFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseSource.class), null, handlerProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(handlerFactory);
        new org.koin.core.definition.KoinDefinition(m, handlerFactory);

        // License file parser
        final Function2 configProvider = (scope2, parameters2) -> LicenseModule.provideLicenseConfig((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // The parser and the file storage in the next block are factories, but because
        // LicenseStorage is a singleton, the instances it receives are made once and kept inside
        // it; any other lookup of either type gets new ones.
        final org.koin.core.instance.FactoryInstanceFactory configFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseFileParser.class), null, configProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(configFactory);
        new org.koin.core.definition.KoinDefinition(m, configFactory);

        // License file storage
        final Function2 fileStorageProvider = (scope2, parameters2) -> LicenseModule.provideLicenseFileStorage((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        final org.koin.core.instance.FactoryInstanceFactory fileStorageFactory = new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseFileStorage.class), null, fileStorageProvider, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(fileStorageFactory);
        new org.koin.core.definition.KoinDefinition(m, fileStorageFactory);

        // License storage is a single shared instance, created early when the module asks for it
        final Function2 storageProvider = (scope2, parameters2) -> LicenseModule.provideLicenseStorage((org.koin.core.scope.Scope) scope2, (org.koin.core.parameter.ParametersHolder) parameters2);
        // Singleton kind: the first get of LicenseStorage runs provideLicenseStorage and caches
        // the result, and every provider above that asks for LicenseStorage receives that one
        // instance.
        final org.koin.core.instance.SingleInstanceFactory storageFactory = new org.koin.core.instance.SingleInstanceFactory(new org.koin.core.definition.BeanDefinition(registry.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, storageProvider, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()));
        m.indexPrimaryType(storageFactory);
        // Only a module whose createdAtStart flag is true queues the singleton for creation when
        // Koin starts; a module from createLicenseModule has the flag false and skips this.
        if (m.get_createdAtStart()) {
            m.prepareForCreationAtStart(storageFactory);
        }
        new org.koin.core.definition.KoinDefinition(m, storageFactory);
        return Unit.INSTANCE;
    }

    /**
     * Like every provider here, the two getClass() calls only reject null arguments. params is
     * never read, so parameters passed to get have no effect on the result.
     */
    public static final LicenseCleaner provideLicenseCleaner(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseCleaner((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null));
    }

    /**
     * Constructor order is storage, catalog, interceptor. LicenseCatalog resolves to a new
     * ExpiryStatusResolver and Interceptor to a new LicenseTierResolver, both built during this
     * call.
     */
    public static final PremiumStatusSource provideLicenseMigrator(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new PremiumStatusSource((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null), (LicenseCatalog) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseCatalog.class), null, null), (Interceptor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Interceptor.class), null, null));
    }

    /**
     * Resolves the storage singleton, then a DispatcherProvider by type, in constructor order.
     */
    public static final LicenseNotifier provideLicenseNotifier(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseNotifier((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null), (DispatcherProvider) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DispatcherProvider.class), null, null));
    }

    /**
     * Needs only the storage singleton, resolved by type with no qualifier.
     */
    public static final LicenseValidator provideLicenseValidator(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseValidator((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null));
    }

    public static final LicenseWriter provideLicenseWriter(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseWriter((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null));
    }

    /**
     * Worked path: get(LicenseChangesProvider) runs this, which resolves LicenseInfoProvider
     * through provideLicenseSynchronizer, which in turn runs provideLicenseActivation and
     * provideFreemiumLicense. One call therefore creates a GetLicenseChangesImpl, a LicenseLoader,
     * an ExpiryStatusResolver and a LicenseTierResolver, and builds the storage singleton only on
     * first use.
     */
    public static final GetLicenseChangesImpl provideLicenseChanges(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new GetLicenseChangesImpl((LicenseInfoProvider) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseInfoProvider.class), null, null), (FlowHelper) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * The LicenseMapper comes from provideLicenseProvider, so every call also builds a new mapper
     * over a MappingSource.
     */
    public static final LicenseInfoLoader provideLicenseCheck(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseInfoLoader((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null), (LicenseMapper) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseMapper.class), null, null));
    }

    /**
     * Clock is resolved through the graph; with CoreModule loaded, each call triggers another
     * create() on CoreModule's captured ClockFactory.
     */
    public static final ExpiryStatusResolver provideLicenseActivation(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new ExpiryStatusResolver((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null), (Clock) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Clock.class), null, null));
    }

    /**
     * Needs only the storage singleton.
     */
    public static final LicenseStatusReader provideLicenseQuery(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseStatusReader((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null));
    }

    /**
     * Needs only the storage singleton.
     */
    public static final LicenseKeyProvider provideLicenseReader(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseKeyProvider((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null));
    }

    /**
     * Four lookups in constructor order: storage, LicenseCatalog (a new ExpiryStatusResolver),
     * Interceptor (a new LicenseTierResolver) and Logger2.
     */
    public static final LicenseLoader provideLicenseSynchronizer(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseLoader((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null), (LicenseCatalog) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseCatalog.class), null, null), (Interceptor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Interceptor.class), null, null), (Logger2) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The flag is a Boolean registered under a String qualifier and is unboxed with
     * booleanValue(). If no Boolean is registered under that qualifier, get throws and no
     * LicenseTierResolver is built.
     */
    public static final LicenseTierResolver provideFreemiumLicense(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseTierResolver((AppConfig) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), ((Boolean) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean.class), new StringValue("com.quanorix.core.licensing.api.qualifier.IsFreemiumAllowed"), null)).booleanValue());
    }

    /**
     * Needs only a Logger2, resolved by type.
     */
    public static final LicenseFileParser provideLicenseConfig(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseFileParser((Logger2) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * Koin keys definitions by type and qualifier, so the path comes from the String definition
     * registered under that exact qualifier, while DispatcherProvider and ConfigProvider are
     * looked up by type alone.
     */
    public static final LicenseFileStorage provideLicenseFileStorage(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseFileStorage((Logger2) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (String) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class), new StringValue("com.quanorix.core.licensing.api.qualifier.LicenseFilePath"), null), (DispatcherProvider) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DispatcherProvider.class), null, null), (ConfigProvider) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null));
    }

    /**
     * Runs once per Koin application because its definition is a singleton, and resolves eight
     * dependencies in constructor order; only the AppStateStore lookup uses a qualifier. The
     * parser, file storage, Interceptor and LicenseResolverFunction come from this module.
     * Logger2, SignatureVerifier, LicenseResolver and AppStateStore must come from another loaded
     * module, or get throws and the storage is not created.
     */
    public static final LicenseStorage provideLicenseStorage(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseStorage((Logger2) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (SignatureVerifier) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SignatureVerifier.class), null, null), (Interceptor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Interceptor.class), null, null), (LicenseFileParser) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseFileParser.class), null, null), (LicenseFileStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseFileStorage.class), null, null), (LicenseResolver) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseResolver.class), null, null), (LicenseResolverFunction) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseResolverFunction.class), null, null), (AppStateStore) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppStateStore.class), new StringValue("PersistedAppState"), null));
    }

    /**
     * MappingSource is resolved by type, and no block here defines it.
     */
    public static final LicenseMapper provideLicenseProvider(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseMapper((MappingSource) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MappingSource.class), null, null));
    }

    /**
     * No dependencies; every call returns a new IdentityResolver.
     */
    public static final IdentityResolver provideDefaultLicenseHandler(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new IdentityResolver();
    }

    /**
     * Wraps the storage singleton, the same instance every other storage-backed helper receives.
     */
    public static final LicenseSource provideLicenseHandler(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseSource((LicenseStorage) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LicenseStorage.class), null, null));
    }
}
