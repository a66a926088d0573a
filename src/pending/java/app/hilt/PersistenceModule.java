package app.hilt;

import app.entrypoint.EntryPointHost;

import c01.e_2;

import kotlin.Unit;

import java.util.List;

import app.value.c_2;

import p01.b_2;

import settings.migration.MigrationTask;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class PersistenceModule {
    /**
     * Migrations and data stores are split into two modules so they can be loaded separately.
     */
    public static final h01.a_2 persistedStateDefinition = b_2.b(false, module -> defineMigrations((h01.a_2) module), 1, null);
    public static final h01.a_2 persistenceModule = b_2.b(false, module -> defineDataStores((h01.a_2) module), 1, null);

    // Registers the two named data stores as singletons.
    public static Unit defineDataStores(h01.a_2 module) {
        // Both stores bind the same r7.i_2 type, so this name is the only thing telling them apart
        // at lookup.
        c_2 appStateQualifier = k01.b_2.b("PersistedAppState");
        Function2 appStateFactory = (scope, params) -> provideAppState((n01.a_2) scope, (j01.a_2) params);
        l01.d_2.a_2 registry = l01.d_2.e;
        c_2 rootQualifier = registry.a();
        // Singleton kind: each named store is built once and shared.
        c01.d_2 kind = c01.d_2.Singleton;
        List list = jq0.v_2.m();
        c01.b_2 definition = new c01.b_2(rootQualifier, Reflection.getOrCreateKotlinClass(r7.i_2.class), appStateQualifier, appStateFactory, kind, list);
        f01.f_2 instanceFactory = new f01.f_2(definition);
        module.g(instanceFactory);
        if (module.e()) {
            module.h(instanceFactory);
        }
        new e_2(module, instanceFactory);
        // Must match the name used at every lookup; a mismatch finds no definition.
        c_2 userPreferenceQualifier = k01.b_2.b("PersistedUserPreference");
        Function2 userPreferenceFactory = (scope, params) -> provideUserPreferences((n01.a_2) scope, (j01.a_2) params);
        c_2 rootQualifier1 = registry.a();
        List list1 = jq0.v_2.m();
        c01.b_2 definition1 = new c01.b_2(rootQualifier1, Reflection.getOrCreateKotlinClass(r7.i_2.class), userPreferenceQualifier, userPreferenceFactory, kind, list1);
        f01.f_2 instanceFactory1 = new f01.f_2(definition1);
        module.g(instanceFactory1);
        if (module.e()) {
            module.h(instanceFactory1);
        }
        new e_2(module, instanceFactory1);
        return Unit.INSTANCE;
    }

    // Registers the two named data migrations as factories.
    public static Unit defineMigrations(h01.a_2 module) {
        // Both migrations bind MigrationTask, so the names alone tell them apart.
        c_2 appStateQualifier = k01.b_2.b("AppStateDataMigration");
        Function2 appStateFactory = (scope, params) -> provideAppStateMigration((n01.a_2) scope, (j01.a_2) params);
        l01.d_2.a_2 registry = l01.d_2.e;
        c_2 rootQualifier = registry.a();
        // Factory kind, unlike the stores: every lookup gets a fresh MigrationTask from the Hilt
        // entries.
        c01.d_2 kind = c01.d_2.Factory;
        List list = jq0.v_2.m();
        c01.b_2 definition = new c01.b_2(rootQualifier, Reflection.getOrCreateKotlinClass(MigrationTask.class), appStateQualifier, appStateFactory, kind, list);
        f01.a_2 instanceFactory = new f01.a_2(definition);
        module.g(instanceFactory);
        new e_2(module, instanceFactory);
        c_2 userPreferenceQualifier = k01.b_2.b("UserPreferenceDataMigration");
        Function2 userPreferenceFactory = (scope, params) -> provideUserPreferenceMigration((n01.a_2) scope, (j01.a_2) params);
        c_2 rootQualifier1 = registry.a();
        List list1 = jq0.v_2.m();
        c01.b_2 definition1 = new c01.b_2(rootQualifier1, Reflection.getOrCreateKotlinClass(MigrationTask.class), userPreferenceQualifier, userPreferenceFactory, kind, list1);
        f01.a_2 instanceFactory1 = new f01.a_2(definition1);
        module.g(instanceFactory1);
        new e_2(module, instanceFactory1);
        return Unit.INSTANCE;
    }

    /**
     * The stores are created by Hilt; this only re-exposes them under names in this graph.
     */
    public static final r7.i_2 provideAppState(n01.a_2 scope, j01.a_2 params) {
        return getStateStore(scope).preferences();
    }

    public static final r7.i_2 provideUserPreferences(n01.a_2 scope, j01.a_2 params) {
        return getStateStore(scope).authStore();
    }

    public static final MigrationTask provideAppStateMigration(n01.a_2 scope, j01.a_2 params) {
        return getStateStore(scope).networkClient();
    }

    /**
     * Each of these four providers repeats the EntryPointHost and HiltEntries lookup.
     */
    public static final MigrationTask provideUserPreferenceMigration(n01.a_2 scope, j01.a_2 params) {
        return getStateStore(scope).tokenClient();
    }

    public static final h01.a_2 getPersistenceModule() {
        return persistenceModule;
    }

    public static final h01.a_2 getPersistedStateDefinition() {
        return persistedStateDefinition;
    }

    /**
     * Needs an EntryPointHost in the scope; CoreModule registers one, so that module must be
     * loaded too.
     */
    public static final HiltEntries getStateStore(n01.a_2 scope) {
        return (HiltEntries) ((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).resolve(Reflection.getOrCreateKotlinClass(HiltEntries.class));
    }
}
