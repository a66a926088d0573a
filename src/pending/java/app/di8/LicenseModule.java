package app.di8;

import app.auth.AuthConfig;
import app.collections.EmptyLists;
import app.definition.BeanDefinition;
import app.definition.BeanKind;
import app.definition.BeanRegistrar;
import app.dispatch.DispatcherProvider;
import app.dsl.ModuleFactory;
import app.dsl.ModuleRegistry;
import app.flow2.FlowHelper;
import app.function.Function2;
import app.inject3.Interceptor;
import app.instance.DirectInstanceFactory;
import app.instance.SingleInstanceFactory;
import kotlin.Unit;
import app.license4.IdentityResolver;
import app.license4.LicenseFileParser;
import app.license4.LicenseResolver;
import app.license4.LicenseResolverFunction;
import app.license4.LicenseSource;
import app.licensing.api.AppConfig;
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
import app.module.ModuleBuilder;
import app.parameter.ParametersHolder;
import app.preferences.AppPreferences;
import app.value.StringValue;
import app.reflect.KeyFactory2;
import app.registry.QualifierRegistry;
import app.scope.ScopeContext;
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
     * Builds a module whose definitions come from registerBindings.
     */
    public static final ModuleBuilder createLicenseModule() {
        return ModuleFactory.create(
                false,
                m -> registerBindings((ModuleBuilder) m),
                1,
                null
        );
    }

    public static final ModuleBuilder createLicenseModuleWith(ModuleOptions options) {
        // options is only null-checked. The result is exactly what createLicenseModule() builds.
        options.getClass();
        return createLicenseModule();
    }

    /**
     * Declares every licensing definition on m and returns Unit.INSTANCE.
     */
    public static Unit registerBindings(ModuleBuilder m) {
        m.getClass();
        // New SourceModule and AuthConfig instances are created on every call of registerBindings.
        m.includes(
                AppStateMigrationModule.provideModule(new SourceModule()),
                AuthModule.buildModuleWith(new AuthConfig())
        );
        QualifierRegistry.Companion registry = QualifierRegistry.Companion;

        // License cleaner
        final Function2 cleanerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseCleaner((ScopeContext) scope2, (ParametersHolder) parameters2);
        // Each block follows the same steps. It wraps a static provide method as a Function2 and
        // describes it with a BeanDefinition keyed by the concrete class. It then declares the
        // definition on the module and registers it under one extra key. That extra key is what
        // other providers ask for: LicenseCatalog reaches ExpiryStatusResolver, Interceptor
        // reaches LicenseTierResolver, LicenseInfoProvider reaches LicenseLoader and
        // LicenseResolverFunction reaches IdentityResolver.
        final DirectInstanceFactory cleanerFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseCleaner.class), null, cleanerProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(cleanerFactory);
        // Besides its own class key, the cleaner is registered under the NetworkMonitor key, so
        // NetworkMonitor lookups reach this definition.
        ModuleRegistry.register(new BeanRegistrar(m, cleanerFactory), KeyFactory2.keyOf(NetworkMonitor.class));

        // Premium status
        final Function2 migratorProvider = (scope2, parameters2) -> LicenseModule.provideLicenseMigrator((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory migratorFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(PremiumStatusSource.class), null, migratorProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(migratorFactory);
        ModuleRegistry.register(new BeanRegistrar(m, migratorFactory), KeyFactory2.keyOf(PremiumStatusProvider.class));

        // License changes provider
        final Function2 changesProvider = (scope2, parameters2) -> LicenseModule.provideLicenseChanges((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory changesFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(GetLicenseChangesImpl.class), null, changesProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(changesFactory);
        ModuleRegistry.register(new BeanRegistrar(m, changesFactory), KeyFactory2.keyOf(LicenseChangesProvider.class));

        // License info loader
        final Function2 checkProvider = (scope2, parameters2) -> LicenseModule.provideLicenseCheck((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory checkFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseInfoLoader.class), null, checkProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(checkFactory);
        ModuleRegistry.register(new BeanRegistrar(m, checkFactory), KeyFactory2.keyOf(LicenseCheckSource.class));

        // Expiry status resolver
        final Function2 activationProvider = (scope2, parameters2) -> LicenseModule.provideLicenseActivation((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory activationFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(ExpiryStatusResolver.class), null, activationProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(activationFactory);
        ModuleRegistry.register(new BeanRegistrar(m, activationFactory), KeyFactory2.keyOf(LicenseCatalog.class));

        // License status reader
        final Function2 queryProvider = (scope2, parameters2) -> LicenseModule.provideLicenseQuery((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory queryFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseStatusReader.class), null, queryProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(queryFactory);
        ModuleRegistry.register(new BeanRegistrar(m, queryFactory), KeyFactory2.keyOf(LicenseStatusSource.class));

        // Key provider
        final Function2 readerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseReader((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory readerFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseKeyProvider.class), null, readerProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(readerFactory);
        ModuleRegistry.register(new BeanRegistrar(m, readerFactory), KeyFactory2.keyOf(KeySource.class));

        // License loader
        final Function2 synchronizerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseSynchronizer((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory synchronizerFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseLoader.class), null, synchronizerProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(synchronizerFactory);
        ModuleRegistry.register(new BeanRegistrar(m, synchronizerFactory), KeyFactory2.keyOf(LicenseInfoProvider.class));

        // Freemium license tier
        final Function2 freemiumProvider = (scope2, parameters2) -> LicenseModule.provideFreemiumLicense((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory freemiumFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseTierResolver.class), null, freemiumProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(freemiumFactory);
        ModuleRegistry.register(new BeanRegistrar(m, freemiumFactory), KeyFactory2.keyOf(Interceptor.class));

        // License writer
        final Function2 writerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseWriter((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory writerFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseWriter.class), null, writerProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(writerFactory);
        ModuleRegistry.register(new BeanRegistrar(m, writerFactory), KeyFactory2.keyOf(LicenseWriteSink.class));

        // License notifier
        final Function2 notifierProvider = (scope2, parameters2) -> LicenseModule.provideLicenseNotifier((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory notifierFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseNotifier.class), null, notifierProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(notifierFactory);
        ModuleRegistry.register(new BeanRegistrar(m, notifierFactory), KeyFactory2.keyOf(LicenseEvents.class));

        // License validator
        final Function2 validatorProvider = (scope2, parameters2) -> LicenseModule.provideLicenseValidator((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory validatorFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseValidator.class), null, validatorProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(validatorFactory);
        ModuleRegistry.register(new BeanRegistrar(m, validatorFactory), KeyFactory2.keyOf(HttpResponse.class));

        // License mapper, registered without extra bindings
        final Function2 mapperProvider = (scope2, parameters2) -> LicenseModule.provideLicenseProvider((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory mapperFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseMapper.class), null, mapperProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(mapperFactory);
        // provideLicenseCheck asks for the mapper by its own LicenseMapper class, and the
        // definition's key already covers that.
        new BeanRegistrar(m, mapperFactory);

        // Identity resolver
        final Function2 defaultHandlerProvider = (scope2, parameters2) -> LicenseModule.provideDefaultLicenseHandler((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory defaultHandlerFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(IdentityResolver.class), null, defaultHandlerProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(defaultHandlerFactory);
        ModuleRegistry.register(new BeanRegistrar(m, defaultHandlerFactory), KeyFactory2.keyOf(LicenseResolverFunction.class));

        // License source
        final Function2 handlerProvider = (scope2, parameters2) -> LicenseModule.provideLicenseHandler((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory handlerFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseSource.class), null, handlerProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(handlerFactory);
        new BeanRegistrar(m, handlerFactory);

        // License file parser
        final Function2 configProvider = (scope2, parameters2) -> LicenseModule.provideLicenseConfig((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory configFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseFileParser.class), null, configProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(configFactory);
        // provideLicenseStorage asks for the parser by its own class key, so this needs nothing
        // more.
        new BeanRegistrar(m, configFactory);

        // License file storage
        final Function2 fileStorageProvider = (scope2, parameters2) -> LicenseModule.provideLicenseFileStorage((ScopeContext) scope2, (ParametersHolder) parameters2);
        final DirectInstanceFactory fileStorageFactory = new DirectInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseFileStorage.class), null, fileStorageProvider, BeanKind.Factory, EmptyLists.emptyList()));
        m.declare(fileStorageFactory);
        // provideLicenseStorage asks for the file storage by its own class key, so this needs
        // nothing more.
        new BeanRegistrar(m, fileStorageFactory);

        // License storage is a single shared instance, created early when the module asks for it
        final Function2 storageProvider = (scope2, parameters2) -> LicenseModule.provideLicenseStorage((ScopeContext) scope2, (ParametersHolder) parameters2);
        // This is the only definition here built with SingleInstanceFactory and
        // BeanKind.Singleton. Every other definition is a BeanKind.Factory, and each reaches the
        // storage through scope.get, so they all share this instance.
        final SingleInstanceFactory storageFactory = new SingleInstanceFactory(new BeanDefinition(registry.rootQualifier(), KeyFactory2.keyOf(LicenseStorage.class), null, storageProvider, BeanKind.Singleton, EmptyLists.emptyList()));
        m.declare(storageFactory);
        // The storage is marked eager only when the module itself is eager. Otherwise nothing here
        // forces it to be created early.
        if (m.isEager()) {
            m.markEager(storageFactory);
        }
        new BeanRegistrar(m, storageFactory);
        return Unit.INSTANCE;
    }

    public static final LicenseCleaner provideLicenseCleaner(ScopeContext scope, ParametersHolder params) {
        // Each getClass() call is a null check: a null scope or params throws NullPointerException
        // before any lookup. params is never read otherwise, here or in the other provide methods.
        scope.getClass();
        params.getClass();
        return new LicenseCleaner((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null));
    }

    public static final PremiumStatusSource provideLicenseMigrator(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new PremiumStatusSource((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null), (LicenseCatalog) scope.get(KeyFactory2.keyOf(LicenseCatalog.class), null, null), (Interceptor) scope.get(KeyFactory2.keyOf(Interceptor.class), null, null));
    }

    public static final LicenseNotifier provideLicenseNotifier(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseNotifier((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null), (DispatcherProvider) scope.get(KeyFactory2.keyOf(DispatcherProvider.class), null, null));
    }

    public static final LicenseValidator provideLicenseValidator(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseValidator((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null));
    }

    public static final LicenseWriter provideLicenseWriter(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseWriter((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null));
    }

    public static final GetLicenseChangesImpl provideLicenseChanges(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        // LicenseInfoProvider resolves to the LicenseLoader bound above, so this implementation
        // reads through LicenseLoader to the shared storage.
        return new GetLicenseChangesImpl((LicenseInfoProvider) scope.get(KeyFactory2.keyOf(LicenseInfoProvider.class), null, null), (FlowHelper) scope.get(KeyFactory2.keyOf(FlowHelper.class), null, null));
    }

    public static final LicenseInfoLoader provideLicenseCheck(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseInfoLoader((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null), (LicenseMapper) scope.get(KeyFactory2.keyOf(LicenseMapper.class), null, null));
    }

    public static final ExpiryStatusResolver provideLicenseActivation(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        // The Clock2 comes from the factory definition in CoreModule, which calls create() on each
        // lookup.
        return new ExpiryStatusResolver((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null), (Clock) scope.get(KeyFactory2.keyOf(Clock.class), null, null));
    }

    public static final LicenseStatusReader provideLicenseQuery(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseStatusReader((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null));
    }

    public static final LicenseKeyProvider provideLicenseReader(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseKeyProvider((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null));
    }

    public static final LicenseLoader provideLicenseSynchronizer(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseLoader((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null), (LicenseCatalog) scope.get(KeyFactory2.keyOf(LicenseCatalog.class), null, null), (Interceptor) scope.get(KeyFactory2.keyOf(Interceptor.class), null, null), (Logger2) scope.get(KeyFactory2.keyOf(Logger2.class), null, null));
    }

    public static final LicenseTierResolver provideFreemiumLicense(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        // The flag is looked up by the Boolean type together with this qualifier text, so the text
        // must match the binding exactly. If the lookup yields null, the booleanValue() unboxing
        // throws NullPointerException.
        return new LicenseTierResolver((AppConfig) scope.get(KeyFactory2.keyOf(AppConfig.class), null, null), ((Boolean) scope.get(KeyFactory2.keyOf(Boolean.class), new StringValue("com.quanorix.core.licensing.api.qualifier.IsFreemiumAllowed"), null)).booleanValue());
    }

    public static final LicenseFileParser provideLicenseConfig(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseFileParser((Logger2) scope.get(KeyFactory2.keyOf(Logger2.class), null, null));
    }

    public static final LicenseFileStorage provideLicenseFileStorage(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        // The file path is a String reached only through its qualifier, so a plain String lookup
        // would not match it. AppPreferences resolves to the preferences singleton that CoreModule
        // registers under that key.
        return new LicenseFileStorage((Logger2) scope.get(KeyFactory2.keyOf(Logger2.class), null, null), (String) scope.get(KeyFactory2.keyOf(String.class), new StringValue("com.quanorix.core.licensing.api.qualifier.LicenseFilePath"), null), (DispatcherProvider) scope.get(KeyFactory2.keyOf(DispatcherProvider.class), null, null), (AppPreferences) scope.get(KeyFactory2.keyOf(AppPreferences.class), null, null));
    }

    /**
     * Builds the one LicenseStorage that almost every other binding here takes. None of its
     * dependencies declared in this module ask for LicenseStorage themselves: the Interceptor is
     * the LicenseTierResolver, the LicenseResolverFunction is the IdentityResolver, and there are
     * the parser and the file storage. A binding that did ask for it would make resolving the
     * storage loop back into itself. The AppStateStore is taken only under the "PersistedAppState"
     * qualifier.
     */
    public static final LicenseStorage provideLicenseStorage(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseStorage((Logger2) scope.get(KeyFactory2.keyOf(Logger2.class), null, null), (SignatureVerifier) scope.get(KeyFactory2.keyOf(SignatureVerifier.class), null, null), (Interceptor) scope.get(KeyFactory2.keyOf(Interceptor.class), null, null), (LicenseFileParser) scope.get(KeyFactory2.keyOf(LicenseFileParser.class), null, null), (LicenseFileStorage) scope.get(KeyFactory2.keyOf(LicenseFileStorage.class), null, null), (LicenseResolver) scope.get(KeyFactory2.keyOf(LicenseResolver.class), null, null), (LicenseResolverFunction) scope.get(KeyFactory2.keyOf(LicenseResolverFunction.class), null, null), (AppStateStore) scope.get(KeyFactory2.keyOf(AppStateStore.class), new StringValue("PersistedAppState"), null));
    }

    public static final LicenseMapper provideLicenseProvider(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseMapper((MappingSource) scope.get(KeyFactory2.keyOf(MappingSource.class), null, null));
    }

    public static final IdentityResolver provideDefaultLicenseHandler(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        // IdentityResolver needs nothing from the scope. It is what LicenseStorage receives as its
        // LicenseResolverFunction.
        return new IdentityResolver();
    }

    public static final LicenseSource provideLicenseHandler(ScopeContext scope, ParametersHolder params) {
        scope.getClass();
        params.getClass();
        return new LicenseSource((LicenseStorage) scope.get(KeyFactory2.keyOf(LicenseStorage.class), null, null));
    }
}
