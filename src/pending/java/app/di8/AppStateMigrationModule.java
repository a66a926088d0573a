/*
 * Builds a Koin module that wires data-store migration tasks, two sync services and two flow
 * holders backed by named DataStore instances. createModule passes registerMigrations as the
 * module body. registerMigrations includes the core module, then registers seven root-scope
 * factory definitions, each an anonymous Function2 that forwards the scope and parameters to one
 * static create method. The two MigrationTask definitions share one type and differ only by their
 * string qualifier. createPersistedAppState and createPersistedUserPreference each pair one named
 * DataStore with one of those tasks. Because every definition is Kind.Factory, each lookup runs
 * its create method again and yields a fresh object.
 */
package app.di8;

import app.flow2.UserPreferenceStore;
import app.flow2.DataSourceFlow;
import app.flow2.FlowHelper;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import core.CoreDefinitions;
import kotlin.Unit;
import di.providers.SourceModule;
import kotlin.collections.CollectionsKt;
import org.koin.core.registry.ScopeRegistry;
import threading.ConfigProvider;
import androidx.datastore.core.DataStore;
import settings.migration.MigrationTask;
import sync.SyncService;
import sync.UserSyncService;
import ww0.o_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

/**
 * Used only through its static methods; no instance state is kept, and each registration builds
 * its own helper objects as locals.
 */
public abstract class AppStateMigrationModule {
    /**
     * The argument is ignored, and every call builds a new module.
     */
    public static final org.koin.core.module.Module provideModule(SourceModule factory) {
        // Because createModule builds from scratch, two calls return two distinct Module objects
        // carrying the same set of definitions.
        return createModule();
    }

    /**
     * Registers two named MigrationTask definitions, the o_2 helper, both sync services and the
     * two flow holders. The names "AppStateDataMigration" and "UserPreferenceDataMigration" must
     * match the lookups in createPersistedAppState and createPersistedUserPreference exactly, or
     * those lookups fail.
     */
    public static Unit registerMigrations(final org.koin.core.module.Module $this$module) {

        // One SourceModule instance is shared by all three migration factories below.
        SourceModule sourceModule = new SourceModule();


        // A new CoreDefinitions is made on each registration and handed to createCoreModuleWith,
        // so the included core module is not shared between separately built modules.
        CoreDefinitions appContextMigration = new CoreDefinitions();
        // The core module is included before the local definitions are added.
        $this$module.includes(
                CoreModule.createCoreModuleWith(appContextMigration)

        );

        // Koin calls this with an untyped scope and parameter holder, which are cast for the
        // static method; the create method never reads the parameters.
        Function2 appStateFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createAppStateMigration(sourceModule, (org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }


        };

        // This name is the one FlowHelper's factory requests.
        BeanDefinition definition = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(MigrationTask.class),
                new org.koin.core.qualifier.StringQualifier("AppStateDataMigration"),
                appStateFactory,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );


        // Wrapping the definition in a FactoryInstanceFactory means every get call runs
        // appStateFactory again instead of caching one task.
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(definition);

        // Registers the factory under the key formed by MigrationTask, the "AppStateDataMigration"
        // qualifier and the root scope qualifier; without this step a named lookup finds nothing.
        $this$module.indexPrimaryType(factory);
        // Also binds this definition under the MigrationTask type.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, factory), Reflection.getOrCreateKotlinClass(MigrationTask.class));



        // Captures the same sourceModule, so the o_2 helper comes from the object that also
        // supplies both migration tasks.
        Function2 userPreferenceFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createUserPreferenceMigration(sourceModule, (org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }


        };

        // This definition has no name and is bound only to o_2.
        BeanDefinition definition1 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(o_2.class),
                null,
                userPreferenceFactory,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );


        // This is a factory, so createUserPreferenceMigration is called on every o_2 lookup.
        org.koin.core.instance.FactoryInstanceFactory factory1 = new org.koin.core.instance.FactoryInstanceFactory(definition1);


        $this$module.indexPrimaryType(factory1);
        // The bound type is the same as the primary type, so no new lookup key is added.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, factory1), Reflection.getOrCreateKotlinClass(o_2.class));


        // Named as a fallback, but it calls createAppStateMigrationFallback, which returns the
        // user preference migration from sourceModule.
        Function2 userFallbackFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createAppStateMigrationFallback(sourceModule, (org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }


        };

        // This name is the one DataSourceFlow's factory requests. It is also the second
        // MigrationTask, kept apart from the first only by its name.
        BeanDefinition definition2 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(MigrationTask.class),
                new org.koin.core.qualifier.StringQualifier("UserPreferenceDataMigration"),
                userFallbackFactory,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );



        // A second MigrationTask factory; its index key differs from the first only by qualifier,
        // so both can be registered side by side.
        org.koin.core.instance.FactoryInstanceFactory factory2 = new org.koin.core.instance.FactoryInstanceFactory(definition2);
        $this$module.indexPrimaryType(factory2);
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, factory2), Reflection.getOrCreateKotlinClass(MigrationTask.class));


        // Unlike the migration factories, this captures no local object; createSyncService builds
        // its result from the scope alone.
        Function2 syncserviceFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createSyncService((org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }


        };

        // Unnamed, so callers get this by plain SyncService lookup.
        BeanDefinition definition3 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SyncService.class),
                null,
                syncserviceFactory,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );



        // A new SyncService is created on each lookup, each with its own ConfigProvider lookup.
        org.koin.core.instance.FactoryInstanceFactory factory3 = new org.koin.core.instance.FactoryInstanceFactory(definition3);
        $this$module.indexPrimaryType(factory3);
        // The returned binding is discarded, so SyncService gets no extra type.
        new KoinDefinition($this$module, factory3);


        // Built in the same way as SyncService, but for UserSyncService.
        Function2 syncuserserviceFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createUserSyncService((org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }


        };

        // Unnamed and indexed only under UserSyncService.
        BeanDefinition definition4 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(UserSyncService.class),
                null,
                syncuserserviceFactory,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );



        org.koin.core.instance.FactoryInstanceFactory factory4 = new org.koin.core.instance.FactoryInstanceFactory(definition4);
        $this$module.indexPrimaryType(factory4);

        // As with SyncService, no extra type is bound.
        new KoinDefinition($this$module, factory4);



        // createPersistedAppState needs the "AppStateDataMigration" definition above and a
        // "PersistedAppState" DataStore from the container at lookup time.
        Function2 flowHelperFactory = new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                return createPersistedAppState((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);

            }
        };
        // Only a local alias for the companion; it gives the same root scope qualifier as the
        // other definitions.
        ScopeRegistry.Companion anyValue = ScopeRegistry.Companion;
        BeanDefinition definition5 = new BeanDefinition(
                anyValue.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(FlowHelper.class),
                null,
                flowHelperFactory,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );



        org.koin.core.instance.FactoryInstanceFactory factory5 = new org.koin.core.instance.FactoryInstanceFactory(definition5);
        $this$module.indexPrimaryType(factory5);

        // FlowHelper is reachable only under its own type.
        new KoinDefinition($this$module, factory5);



        // Forwards to createPersistedUserPreference, which reads the second named migration and
        // the "PersistedUserPreference" DataStore.
        Function2 persistedUserPreferenceFactory = new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                return createPersistedUserPreference((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);

            }
        };
        // Another local alias for the same companion.
        ScopeRegistry.Companion any = ScopeRegistry.Companion;
        BeanDefinition definition6 = new BeanDefinition(
                any.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DataSourceFlow.class),
                null,
                persistedUserPreferenceFactory,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );

        // Each DataSourceFlow lookup builds a new instance from a fresh DataStore lookup and a
        // fresh migration task.
        org.koin.core.instance.FactoryInstanceFactory factory6 = new org.koin.core.instance.FactoryInstanceFactory(definition6);
        $this$module.indexPrimaryType(factory6);
        // DataSourceFlow is additionally bound under UserPreferenceStore, so UserPreferenceStore lookups receive
        // this instance.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, factory6), Reflection.getOrCreateKotlinClass(UserPreferenceStore.class));
        // The module DSL lambda expects a Unit result, so the shared instance is returned after
        // all definitions are registered.
        return Unit.INSTANCE;
    }


    /**
     * The scope and parameters are not read; the task comes only from tasMigration.
     */
    public static final MigrationTask createAppStateMigration(SourceModule tasMigration, org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        return tasMigration.appStateDataMigration();
    }

    /**
     * Although named as a user preference migration, this returns the o_2 helper from
     * migrationHelper.
     */
    public static final o_2 createUserPreferenceMigration(SourceModule tasMigration, org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        return tasMigration.migrationHelper();
    }


    /**
     * This factory returns the user preference data migration, which is registered under
     * "UserPreferenceDataMigration".
     */
    public static final MigrationTask createAppStateMigrationFallback(SourceModule tasMigration, org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The scope and parameters are again ignored, so the result depends only on tasMigration.
        return tasMigration.userPreferenceDataMigration();
    }


    /**
     * Each sync service needs an unnamed AppPreferences from the container.
     */
    public static final SyncService createSyncService(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The ConfigProvider is resolved unnamed from the calling scope each time a SyncService is
        // created.
        return new SyncService(
            (ConfigProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null)
        );
    }


    public static final UserSyncService createUserSyncService(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // Resolves the same unnamed ConfigProvider type as createSyncService, so both services get
        // whatever that definition supplies.
        return new UserSyncService(
        (ConfigProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null)
        );
    }

    /**
     * Pairs the "PersistedAppState" i_2 with the "AppStateDataMigration" task. Both names must
     * stay in step with their registrations.
     */
    public static final FlowHelper createPersistedAppState(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // DataStore is looked up as a raw class, so only the qualifier separates it from the
        // "PersistedUserPreference" store, not its element type.
        return new FlowHelper(
            (DataStore) $this$single.get(Reflection.getOrCreateKotlinClass(DataStore.class), new org.koin.core.qualifier.StringQualifier("PersistedAppState"), null),
            (MigrationTask) $this$single.get(Reflection.getOrCreateKotlinClass(MigrationTask.class), new org.koin.core.qualifier.StringQualifier("AppStateDataMigration"), null)
        );
    }

    /**
     * Pairs the "PersistedUserPreference" i_2 with the "UserPreferenceDataMigration" task. A
     * renamed migration breaks this lookup.
     */
    public static final DataSourceFlow createPersistedUserPreference(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
         // Both lookups are named, so an unnamed DataStore or MigrationTask in the container is
         // never chosen here.
         return new DataSourceFlow(
             (DataStore) $this$single.get(Reflection.getOrCreateKotlinClass(DataStore.class), new org.koin.core.qualifier.StringQualifier("PersistedUserPreference"), null),
             (MigrationTask) $this$single.get(Reflection.getOrCreateKotlinClass(MigrationTask.class), new org.koin.core.qualifier.StringQualifier("UserPreferenceDataMigration"), null)
        );
    }

    public static final org.koin.core.module.Module createModule() {
        // The first argument is false, so the module is not marked for creation at start; the
        // lambda casts the builder to Module because registerMigrations takes that type.
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerMigrations((org.koin.core.module.Module) moduleBuilder));
    }


}
