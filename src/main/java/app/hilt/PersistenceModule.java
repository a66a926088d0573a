/*
 * Declares two Koin modules that expose objects held in the Hilt graph. persistenceModule binds
 * two DataStore singletons and persistedStateDefinition binds two MigrationTask factories, and a
 * string name tells each pair apart. Every provider goes through getStateStore, which fetches the
 * EntryPointHost from CoreModule's coreModule and asks it for the HiltEntries entry point. So
 * coreModule must be loaded into the same Koin container, and Hilt must be set up for the
 * application, before any of these definitions is resolved.
 */
package app.hilt;

import app.entrypoint.EntryPointHost;

import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import java.util.List;

import org.koin.core.qualifier.StringQualifier;

import org.koin.dsl.ModuleDSLKt;

import settings.migration.MigrationTask;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class PersistenceModule {
    /**
     * This is a module separate from persistenceModule, so it must also be loaded for the
     * migrations to be found.
     */
    public static final org.koin.core.module.Module persistedStateDefinition = ModuleDSLKt.module(false, module -> defineMigrations(module));
    public static final org.koin.core.module.Module persistenceModule = ModuleDSLKt.module(false, module -> defineDataStores(module));

    // Registers the two named data stores as singletons.
    public static Unit defineDataStores(org.koin.core.module.Module module) {
        // Both stores bind the same DataStore type, so this name is the only thing telling them apart
        // at lookup.
        StringQualifier appStateQualifier = org.koin.core.qualifier.QualifierKt.named("PersistedAppState");
        // The lambda adapts the untyped Function2 that BeanDefinition expects to the typed
        // provider method.
        Function2 appStateFactory = (scope, params) -> provideAppState((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        org.koin.core.registry.ScopeRegistry.Companion registry = org.koin.core.registry.ScopeRegistry.Companion;
        StringQualifier rootQualifier = registry.getRootScopeQualifier();
        // Singleton means the first lookup builds the store and later lookups get the same object;
        // the second store reuses this kind.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Singleton;
        List list = kotlin.collections.CollectionsKt.emptyList();
        // The arguments are, in order: root scope, primary type DataStore, the name qualifier, the
        // factory, the kind, and no secondary types.
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(androidx.datastore.core.DataStore.class), appStateQualifier, appStateFactory, kind, list);
        org.koin.core.instance.SingleInstanceFactory instanceFactory = new org.koin.core.instance.SingleInstanceFactory(definition);
        // The index key is type plus qualifier plus scope, so a DataStore lookup without the name
        // finds neither store.
        module.indexPrimaryType(instanceFactory);
        // persistenceModule was built with createdAtStart false, so this branch is skipped and the
        // store is built lazily.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory);
        }
        new KoinDefinition(module, instanceFactory);
        // The second store follows the same steps and differs only in its name and provider.
        StringQualifier userPreferenceQualifier = org.koin.core.qualifier.QualifierKt.named("PersistedUserPreference");
        Function2 userPreferenceFactory = (scope, params) -> provideUserPreferences((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        StringQualifier rootQualifier1 = registry.getRootScopeQualifier();
        List list1 = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition definition1 = new org.koin.core.definition.BeanDefinition(rootQualifier1, Reflection.getOrCreateKotlinClass(androidx.datastore.core.DataStore.class), userPreferenceQualifier, userPreferenceFactory, kind, list1);
        org.koin.core.instance.SingleInstanceFactory instanceFactory1 = new org.koin.core.instance.SingleInstanceFactory(definition1);
        module.indexPrimaryType(instanceFactory1);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory1);
        }
        new KoinDefinition(module, instanceFactory1);
        return Unit.INSTANCE;
    }

    // Registers the two named data migrations as factories.
    public static Unit defineMigrations(org.koin.core.module.Module module) {
        // Lookups must pass this exact name, since both migrations share the MigrationTask type.
        StringQualifier appStateQualifier = org.koin.core.qualifier.QualifierKt.named("AppStateDataMigration");
        Function2 appStateFactory = (scope, params) -> provideAppStateMigration((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        org.koin.core.registry.ScopeRegistry.Companion registry = org.koin.core.registry.ScopeRegistry.Companion;
        StringQualifier rootQualifier = registry.getRootScopeQualifier();
        // With the Factory kind, every lookup runs the provider again and calls into HiltEntries
        // each time, with no caching.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List list = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(MigrationTask.class), appStateQualifier, appStateFactory, kind, list);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(definition);
        // There is no createdAtStart check here, so these definitions are never queued for eager
        // creation.
        module.indexPrimaryType(instanceFactory);
        new KoinDefinition(module, instanceFactory);
        StringQualifier userPreferenceQualifier = org.koin.core.qualifier.QualifierKt.named("UserPreferenceDataMigration");
        Function2 userPreferenceFactory = (scope, params) -> provideUserPreferenceMigration((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        StringQualifier rootQualifier1 = registry.getRootScopeQualifier();
        List list1 = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition definition1 = new org.koin.core.definition.BeanDefinition(rootQualifier1, Reflection.getOrCreateKotlinClass(MigrationTask.class), userPreferenceQualifier, userPreferenceFactory, kind, list1);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory1 = new org.koin.core.instance.FactoryInstanceFactory(definition1);
        module.indexPrimaryType(instanceFactory1);
        new KoinDefinition(module, instanceFactory1);
        return Unit.INSTANCE;
    }

    public static final androidx.datastore.core.DataStore provideAppState(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        // Backs the "PersistedAppState" name with getPreferences from the Hilt entry; as a
        // singleton, this runs once per container.
        return getStateStore(scope).getPreferences();
    }

    public static final androidx.datastore.core.DataStore provideUserPreferences(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        // Backs "PersistedUserPreference" with getAuthStore, which is also fetched only once.
        return getStateStore(scope).getAuthStore();
    }

    public static final MigrationTask provideAppStateMigration(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        // Runs on every "AppStateDataMigration" lookup and returns getNetworkClient.
        return getStateStore(scope).getNetworkClient();
    }

    public static final MigrationTask provideUserPreferenceMigration(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        // Does the same for "UserPreferenceDataMigration", with getTokenClient.
        return getStateStore(scope).getTokenClient();
    }

    public static final org.koin.core.module.Module getPersistenceModule() {
        return persistenceModule;
    }

    public static final org.koin.core.module.Module getPersistedStateDefinition() {
        return persistedStateDefinition;
    }

    public static final HiltEntries getStateStore(org.koin.core.scope.Scope scope) {
        // Takes two steps: Koin returns the unqualified EntryPointHost singleton, then its resolve
        // returns the Hilt entry point for HiltEntries. If no host is registered, Koin throws
        // here.
        return (HiltEntries) ((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).resolve(Reflection.getOrCreateKotlinClass(HiltEntries.class));
    }
}
