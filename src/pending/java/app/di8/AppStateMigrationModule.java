package app.di8;

import app.flow2.AccountApi;
import app.flow2.DataSourceFlow;
import app.flow2.FlowHelper;
import c01.b_2;
import c01.e_2;
import core.CoreDefinitions;
import kotlin.Unit;
import di.providers.SourceModule;
import jq0.v_2;
import l01.d_2;
import prefs.AppPreferences;
import r7.i_2;
import settings.migration.MigrationTask;
import sync.SyncService;
import sync.UserSyncService;
import ww0.o_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public abstract class AppStateMigrationModule {
    /**
     * The argument is ignored, and every call builds a new module.
     */
    public static final h01.a_2 provideModule(SourceModule factory) {
        return createModule();
    }

    /**
     * Registers two named MigrationTask definitions, the o_2 helper, both sync services and the
     * two flow holders. The names "AppStateDataMigration" and "UserPreferenceDataMigration" must
     * match the lookups in createPersistedAppState and createPersistedUserPreference exactly, or
     * those lookups fail.
     */
    public static Unit registerMigrations(final h01.a_2 $this$module) {

        // One SourceModule instance is shared by all three migration factories below.
        SourceModule sourceModule = new SourceModule();


        CoreDefinitions appContextMigration = new CoreDefinitions();
        // The core module is included before the local definitions are added.
        $this$module.f(
                CoreModule.createCoreModuleWith(appContextMigration)

        );

        Function2 appStateFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createAppStateMigration(sourceModule, (n01.a_2) o, (j01.a_2) o1);
            }


        };

        // This name is the one FlowHelper's factory requests.
        b_2 definition = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(MigrationTask.class),
                new k01.c_2("AppStateDataMigration"),
                appStateFactory,
                c01.d_2.Factory,
                v_2.m()
        );


        f01.a_2 factory = new f01.a_2(definition);

        $this$module.g(factory);
        // Also binds this definition under the MigrationTask type.
        p01.a_2.a(new e_2($this$module, factory), Reflection.getOrCreateKotlinClass(MigrationTask.class));



        Function2 userPreferenceFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createUserPreferenceMigration(sourceModule, (n01.a_2) o, (j01.a_2) o1);
            }


        };

        // This definition has no name and is bound only to o_2.
        b_2 definition1 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(o_2.class),
                null,
                userPreferenceFactory,
                c01.d_2.Factory,
                v_2.m()
        );


        f01.a_2 factory1 = new f01.a_2(definition1);


        $this$module.g(factory1);
        p01.a_2.a(new e_2($this$module, factory1), Reflection.getOrCreateKotlinClass(o_2.class));


        Function2 userFallbackFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createAppStateMigrationFallback(sourceModule, (n01.a_2) o, (j01.a_2) o1);
            }


        };

        // This name is the one DataSourceFlow's factory requests. It is also the second
        // MigrationTask, kept apart from the first only by its name.
        b_2 definition2 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(MigrationTask.class),
                new k01.c_2("UserPreferenceDataMigration"),
                userFallbackFactory,
                c01.d_2.Factory,
                v_2.m()
        );



        f01.a_2 factory2 = new f01.a_2(definition2);
        $this$module.g(factory2);
        p01.a_2.a(new e_2($this$module, factory2), Reflection.getOrCreateKotlinClass(MigrationTask.class));


        Function2 syncserviceFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createSyncService((n01.a_2) o, (j01.a_2) o1);
            }


        };

        b_2 definition3 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(SyncService.class),
                null,
                syncserviceFactory,
                c01.d_2.Factory,
                v_2.m()
        );



        f01.a_2 factory3 = new f01.a_2(definition3);
        $this$module.g(factory3);
        // The returned binding is discarded, so SyncService gets no extra type.
        new e_2($this$module, factory3);


        Function2 syncuserserviceFactory = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createUserSyncService((n01.a_2) o, (j01.a_2) o1);
            }


        };

        b_2 definition4 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(UserSyncService.class),
                null,
                syncuserserviceFactory,
                c01.d_2.Factory,
                v_2.m()
        );



        f01.a_2 factory4 = new f01.a_2(definition4);
        $this$module.g(factory4);

        // As with SyncService, no extra type is bound.
        new e_2($this$module, factory4);



        Function2 flowHelperFactory = new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                return createPersistedAppState((n01.a_2) scope, (j01.a_2) params);

            }
        };
        d_2.a_2 anyValue = d_2.e;
        b_2 definition5 = new b_2(
                anyValue.a(),
                Reflection.getOrCreateKotlinClass(FlowHelper.class),
                null,
                flowHelperFactory,
                c01.d_2.Factory,
                v_2.m()
        );



        f01.a_2 factory5 = new f01.a_2(definition5);
        $this$module.g(factory5);

        // FlowHelper is reachable only under its own type.
        new e_2($this$module, factory5);



        Function2 persistedUserPreferenceFactory = new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                return createPersistedUserPreference((n01.a_2) scope, (j01.a_2) params);

            }
        };
        d_2.a_2 any = d_2.e;
        b_2 definition6 = new b_2(
                any.a(),
                Reflection.getOrCreateKotlinClass(DataSourceFlow.class),
                null,
                persistedUserPreferenceFactory,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factory6 = new f01.a_2(definition6);
        $this$module.g(factory6);
        // DataSourceFlow is additionally bound under AccountApi, so AccountApi lookups receive
        // this instance.
        p01.a_2.a(new e_2($this$module, factory6), Reflection.getOrCreateKotlinClass(AccountApi.class));
        return Unit.INSTANCE;
    }


    public static final MigrationTask createAppStateMigration(SourceModule tasMigration, n01.a_2 $this$single, j01.a_2 it) {
        return tasMigration.appStateDataMigration();
    }

    public static final o_2 createUserPreferenceMigration(SourceModule tasMigration, n01.a_2 $this$single, j01.a_2 it) {
        return tasMigration.migrationHelper();
    }


    /**
     * This factory returns the user preference data migration, which is registered under
     * "UserPreferenceDataMigration".
     */
    public static final MigrationTask createAppStateMigrationFallback(SourceModule tasMigration, n01.a_2 $this$single, j01.a_2 it) {
        return tasMigration.userPreferenceDataMigration();
    }


    /**
     * Each sync service needs an unnamed AppPreferences from the container.
     */
    public static final SyncService createSyncService(n01.a_2 $this$single, j01.a_2 it) {
        return new SyncService(
            (AppPreferences) $this$single.b(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null)
        );
    }


    public static final UserSyncService createUserSyncService(n01.a_2 $this$single, j01.a_2 it) {
        return new UserSyncService(
        (AppPreferences) $this$single.b(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null)
        );
    }

    /**
     * Pairs the "PersistedAppState" i_2 with the "AppStateDataMigration" task. Both names must
     * stay in step with their registrations.
     */
    public static final FlowHelper createPersistedAppState(n01.a_2 $this$single, j01.a_2 it) {
        return new FlowHelper(
            (i_2) $this$single.b(Reflection.getOrCreateKotlinClass(i_2.class), new k01.c_2("PersistedAppState"), null),
            (MigrationTask) $this$single.b(Reflection.getOrCreateKotlinClass(MigrationTask.class), new k01.c_2("AppStateDataMigration"), null)
        );
    }

    /**
     * Pairs the "PersistedUserPreference" i_2 with the "UserPreferenceDataMigration" task. A
     * renamed migration breaks this lookup.
     */
    public static final DataSourceFlow createPersistedUserPreference(n01.a_2 $this$single, j01.a_2 it) {
         return new DataSourceFlow(
             (i_2) $this$single.b(Reflection.getOrCreateKotlinClass(i_2.class), new k01.c_2("PersistedUserPreference"), null),
             (MigrationTask) $this$single.b(Reflection.getOrCreateKotlinClass(MigrationTask.class), new k01.c_2("UserPreferenceDataMigration"), null)
        );
    }

    public static final h01.a_2 createModule() {
        return p01.b_2.b(false, moduleBuilder -> registerMigrations((h01.a_2) moduleBuilder), 1, null);
    }


}
