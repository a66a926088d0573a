package app.di8;

import app.callback.Producer;
import app.identity.ApplicationVersionName;
import app.marker2.Listener;
import app.more.ehs.EhsViewModel;
import app.more.ehs.FeatureService;
import app.more.ehs.SettingsService;
import app.more.ehs.TaskService;
import app.pipeline2.Pipeline;
import app.pipeline2.PipelineSource;
import app.rules2.ActivationHandler;
import application.ApplicationDefinitions;
import c01.b_2;
import c01.e_2;
import dispatchers.AppDispatchers;
import entry.ToolsEntry;
import errors.ErrorReporter;
import kotlin.Unit;
import injection2.AppModule;
import jq0.v_2;
import l01.d_2;
import navigation.NavigationDefinitions;
import stub.ToolsStub;
import tools.ToolsEntryFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public  abstract class ToolsModule {
    /**
     * The argument is ignored, and every call builds a new module.
     */
    public static final h01.a_2 provideModule(ToolsEntryFactory factory) {
        return createModule();
    }

    /**
     * The application, consent and navigation modules are included before the local definitions.
     * Several definitions here are also bound to ActivationHandler while their own factories
     * request an ActivationHandler, so any change to those bindings changes what these factories
     * receive.
     */
    public static Unit registerModules(final h01.a_2 $this$module) {

        // One ToolsEntryFactory is shared by every ToolsEntry this module creates.
        ToolsEntryFactory toolsEntryFactory = new ToolsEntryFactory();


        ApplicationDefinitions appModule = new ApplicationDefinitions();
        $this$module.f(
            ApplicationModule.createApplicationModule(appModule),
            ConsentModule.createConsentModuleFor(new AppModule()),
            NavigationModule.createNavigationModule(new NavigationDefinitions())
        );

        Function2 definition = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createEntry(toolsEntryFactory, (n01.a_2) o, (j01.a_2) o1);
            }
        };

        b_2 propertiesInstanceHolder = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(ToolsEntry.class),
                null,
                definition,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factory = new f01.a_2(propertiesInstanceHolder);

        $this$module.g(factory);
        p01.a_2.a(new e_2($this$module, factory), Reflection.getOrCreateKotlinClass(ToolsEntry.class));


            Function2 definition2 = new Function2() {
                @Override
                public Object invoke(Object o, Object o1) {
                    return createTaskService((n01.a_2) o, (j01.a_2) o1);
                }
            };

        b_2 propertiesInstanceHolder2 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(TaskService.class),
                null,
                definition2,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factory2 = new f01.a_2(propertiesInstanceHolder2);

        $this$module.g(factory2);

        // TaskService is additionally bound under both ActivationHandler and Listener.
        p01.a_2.b(new e_2($this$module, factory2), new hr0.d_2[]{Reflection.getOrCreateKotlinClass(ActivationHandler.class), Reflection.getOrCreateKotlinClass(Listener.class)});




        Function2 definition3 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createSettingsService((n01.a_2) o, (j01.a_2) o1);
            }
        };

        b_2 propertiesInstanceHolder3 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(SettingsService.class),
                null,
                definition3,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factory3 = new f01.a_2(propertiesInstanceHolder3);

        $this$module.g(factory3);

        // SettingsService is additionally bound under ActivationHandler only.
        p01.a_2.a(new e_2($this$module, factory3), Reflection.getOrCreateKotlinClass(ActivationHandler.class));




        Function2 definition4 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createAboutLibraries((n01.a_2) o, (j01.a_2) o1);
            }
        };

        b_2 propertiesInstanceHolder4 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(EhsViewModel.class),
                null,
                definition4,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factory4 = new f01.a_2(propertiesInstanceHolder4);

        $this$module.g(factory4);
        // EhsViewModel is also bound under ActivationHandler.
        p01.a_2.a(new e_2($this$module, factory4), Reflection.getOrCreateKotlinClass(ActivationHandler.class));



        Function2 definition5 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createFeatureService((n01.a_2) o, (j01.a_2) o1);
            }
        };

        b_2 propertiesInstanceHolder5 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(FeatureService.class),
                null,
                definition5,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factor5 = new f01.a_2(propertiesInstanceHolder5);

        $this$module.g(factor5);

        // FeatureService is bound under both ActivationHandler and Listener, like TaskService.
        p01.a_2.b(new e_2($this$module, factor5), new hr0.d_2[]{Reflection.getOrCreateKotlinClass(ActivationHandler.class), Reflection.getOrCreateKotlinClass(Listener.class)});



        Function2 definition6 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createStub((n01.a_2) o, (j01.a_2) o1);
            }
        };

        b_2 propertiesInstanceHolder6 = new b_2(
                d_2.e.a(),
                Reflection.getOrCreateKotlinClass(ToolsStub.class),
                null,
                definition6,
                c01.d_2.Factory,
                v_2.m()
        );

        f01.a_2 factor6 = new f01.a_2(propertiesInstanceHolder6);

        $this$module.g(factor6);

        // ToolsStub gets no extra type, but SettingsService requests it by this type.
        new e_2($this$module, factor6);


        return Unit.INSTANCE;
    }

    public static final ToolsEntry createEntry(ToolsEntryFactory factory, n01.a_2 $this$single, j01.a_2 it) {
        return factory.createToolsEntry();
    }


    /**
     * The version is unwrapped to its value before it is passed on. The last constructor argument
     * is always null.
     */
    public static final TaskService createTaskService(n01.a_2 $this$single, j01.a_2 it) {
        return new TaskService(
            ((ApplicationVersionName) $this$single.b(Reflection.getOrCreateKotlinClass(ApplicationVersionName.class), null, null)).getValue(),
                (ActivationHandler) $this$single.b(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null),
                (Listener) $this$single.b(Reflection.getOrCreateKotlinClass(Listener.class), null, null),

           null);
    }


    public static final SettingsService createSettingsService(n01.a_2 $this$single, j01.a_2 it) {
        return new SettingsService(
                (ToolsStub) $this$single.b(Reflection.getOrCreateKotlinClass(ToolsStub.class), null, null),
                (ActivationHandler) $this$single.b(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null)
         );
    }


    /**
     * The Producer qualifier string must match the one used in AboutLibrariesModule character for
     * character, or the lookup fails.
     */
    public static final EhsViewModel createAboutLibraries(n01.a_2 $this$single, j01.a_2 it) {
        return new EhsViewModel(
                (Producer) $this$single.b(Reflection.getOrCreateKotlinClass(Producer.class), new k01.c_2("com.quanorix.feature.more.ui.shared.di.AboutLibrariesProvider"), null),
                (ActivationHandler) $this$single.b(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null)
        );
    }

    /**
     * All four dependencies are resolved unnamed.
     */
    public static final FeatureService createFeatureService(n01.a_2 $this$single, j01.a_2 it) {
        return new FeatureService(
                (PipelineSource) $this$single.b(Reflection.getOrCreateKotlinClass(PipelineSource.class), null, null),
                (Pipeline) $this$single.b(Reflection.getOrCreateKotlinClass(Pipeline.class), null, null),
                (ActivationHandler) $this$single.b(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null),
                (Listener) $this$single.b(Reflection.getOrCreateKotlinClass(Listener.class), null, null)
        );
    }



    public static final ToolsStub createStub(n01.a_2 $this$single, j01.a_2 it) {
        ToolsEntry toolsEntry = (ToolsEntry) $this$single.b(Reflection.getOrCreateKotlinClass(ToolsEntry.class), null, null);

        ((ApplicationVersionName) $this$single.b(
            Reflection.getOrCreateKotlinClass(ApplicationVersionName.class), null, null)).getValue();
        ErrorReporter.report($this$single.b(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null));
        // No instance is ever returned from this definition.
        throw null;
    }



    public static final h01.a_2 createModule() {

        return p01.b_2.b(false, moduleBuilder -> registerModules((h01.a_2) moduleBuilder), 1, null);
    }


}
