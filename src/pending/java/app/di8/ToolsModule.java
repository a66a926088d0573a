/*
 * Builds a Koin module for a tools feature: an entry object, three services, a view model and a
 * stub. registerModules first builds the application, consent and navigation modules and passes
 * them to the module. It then registers six root-scope factory definitions, each an anonymous
 * Function2 that forwards to a static create method. The definitions depend on one another:
 * SettingsService asks for ToolsStub, ToolsStub asks for ToolsEntry, and EhsViewModel asks for the
 * named Producer that AboutLibrariesModule registers. Most factories also request
 * ActivationHandler and Listener, types under which some of these same definitions are bound.
 */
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
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import dispatchers.AppDispatchers;
import entry.ToolsEntry;
import kotlin.Unit;
import injection2.AppModule;
import kotlin.collections.CollectionsKt;
import org.koin.core.registry.ScopeRegistry;
import navigation.NavigationDefinitions;
import stub.ToolsStub;
import tools.ToolsEntryFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public  abstract class ToolsModule {
    /**
     * The argument is ignored, and every call builds a new module.
     */
    public static final org.koin.core.module.Module provideModule(ToolsEntryFactory factory) {
        // The argument is unused, so the result is the same whatever factory is passed.
        return createModule();
    }

    /**
     * The application, consent and navigation modules are included before the local definitions.
     * Several definitions here are also bound to ActivationHandler while their own factories
     * request an ActivationHandler, so any change to those bindings changes what these factories
     * receive.
     */
    public static Unit registerModules(final org.koin.core.module.Module $this$module) {

        // One ToolsEntryFactory is shared by every ToolsEntry this module creates.
        ToolsEntryFactory toolsEntryFactory = new ToolsEntryFactory();


        // A fresh ApplicationDefinitions is made per registration and handed to
        // createApplicationModule.
        ApplicationDefinitions appModule = new ApplicationDefinitions();
        // Each of the three module arguments is built from a new definitions object at this point,
        // so nothing is shared with other registrations.
        $this$module.f(
            ApplicationModule.createApplicationModule(appModule),
            ConsentModule.createConsentModuleFor(new AppModule()),
            NavigationModule.createNavigationModule(new NavigationDefinitions())
        );

        // Captures toolsEntryFactory, so every ToolsEntry comes from the one factory object made
        // above.
        Function2 definition = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createEntry(toolsEntryFactory, (org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }
        };

        // Unnamed, so both the ToolsEntry lookup in createStub and any outside plain lookup reach
        // this factory.
        BeanDefinition propertiesInstanceHolder = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ToolsEntry.class),
                null,
                definition,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );

        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(propertiesInstanceHolder);

        $this$module.indexPrimaryType(factory);
        // Binding under ToolsEntry repeats the primary type and adds no new key.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, factory), Reflection.getOrCreateKotlinClass(ToolsEntry.class));


            // createTaskService needs ApplicationVersionName, ActivationHandler and Listener to be
            // resolvable when a TaskService is requested.
            Function2 definition2 = new Function2() {
                @Override
                public Object invoke(Object o, Object o1) {
                    return createTaskService((org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
                }
            };

        BeanDefinition propertiesInstanceHolder2 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TaskService.class),
                null,
                definition2,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );

        // A factory, so each TaskService lookup resolves its three dependencies again.
        org.koin.core.instance.FactoryInstanceFactory factory2 = new org.koin.core.instance.FactoryInstanceFactory(propertiesInstanceHolder2);

        $this$module.indexPrimaryType(factory2);

        // TaskService is additionally bound under both ActivationHandler and Listener.
        org.koin.dsl.DefinitionBindingKt.binds(new KoinDefinition($this$module, factory2), new kotlin.reflect.KClass[]{Reflection.getOrCreateKotlinClass(ActivationHandler.class), Reflection.getOrCreateKotlinClass(Listener.class)});




        // createSettingsService needs a ToolsStub and an ActivationHandler.
        Function2 definition3 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createSettingsService((org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }
        };

        BeanDefinition propertiesInstanceHolder3 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SettingsService.class),
                null,
                definition3,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );

        // Each lookup builds a new SettingsService, which in turn triggers createStub through its
        // ToolsStub lookup.
        org.koin.core.instance.FactoryInstanceFactory factory3 = new org.koin.core.instance.FactoryInstanceFactory(propertiesInstanceHolder3);

        $this$module.indexPrimaryType(factory3);

        // SettingsService is additionally bound under ActivationHandler only.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, factory3), Reflection.getOrCreateKotlinClass(ActivationHandler.class));




        // The create method is named after the about-libraries screen, but it builds an
        // EhsViewModel.
        Function2 definition4 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createAboutLibraries((org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }
        };

        // Unnamed, so EhsViewModel is reached by a plain type lookup.
        BeanDefinition propertiesInstanceHolder4 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(EhsViewModel.class),
                null,
                definition4,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );

        org.koin.core.instance.FactoryInstanceFactory factory4 = new org.koin.core.instance.FactoryInstanceFactory(propertiesInstanceHolder4);

        $this$module.indexPrimaryType(factory4);
        // EhsViewModel is also bound under ActivationHandler.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition($this$module, factory4), Reflection.getOrCreateKotlinClass(ActivationHandler.class));



        // createFeatureService resolves four unnamed dependencies on every call.
        Function2 definition5 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createFeatureService((org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }
        };

        BeanDefinition propertiesInstanceHolder5 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(FeatureService.class),
                null,
                definition5,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );

        // As with the other factories here, each FeatureService lookup runs the factory again.
        org.koin.core.instance.FactoryInstanceFactory factor5 = new org.koin.core.instance.FactoryInstanceFactory(propertiesInstanceHolder5);

        $this$module.indexPrimaryType(factor5);

        // FeatureService is bound under both ActivationHandler and Listener, like TaskService.
        org.koin.dsl.DefinitionBindingKt.binds(new KoinDefinition($this$module, factor5), new kotlin.reflect.KClass[]{Reflection.getOrCreateKotlinClass(ActivationHandler.class), Reflection.getOrCreateKotlinClass(Listener.class)});



        // createStub resolves ToolsEntry, so asking for a ToolsStub also runs createEntry.
        Function2 definition6 = new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                return createStub((org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1);
            }
        };

        BeanDefinition propertiesInstanceHolder6 = new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ToolsStub.class),
                null,
                definition6,
                org.koin.core.definition.Kind.Factory,
                CollectionsKt.emptyList()
        );

        // Indexed under ToolsStub alone, which is the key createSettingsService uses.
        org.koin.core.instance.FactoryInstanceFactory factor6 = new org.koin.core.instance.FactoryInstanceFactory(propertiesInstanceHolder6);

        $this$module.indexPrimaryType(factor6);

        // ToolsStub gets no extra type, but SettingsService requests it by this type.
        new KoinDefinition($this$module, factor6);


        // The DSL lambda returns Unit after all six definitions are registered.
        return Unit.INSTANCE;
    }

    /**
     * Only the captured factory is used; the scope and parameters are ignored.
     */
    public static final ToolsEntry createEntry(ToolsEntryFactory factory, org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        return factory.createToolsEntry();
    }


    /**
     * The version is unwrapped to its value before it is passed on. The last constructor argument
     * is always null.
     */
    public static final TaskService createTaskService(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The arguments are resolved in order: version, ActivationHandler, then Listener. A failed
        // lookup stops construction before TaskService is created.
        return new TaskService(
            ((ApplicationVersionName) $this$single.get(Reflection.getOrCreateKotlinClass(ApplicationVersionName.class), null, null)).getValue(),
                (ActivationHandler) $this$single.get(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null),
                (Listener) $this$single.get(Reflection.getOrCreateKotlinClass(Listener.class), null, null),

           null);
    }


    public static final SettingsService createSettingsService(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The ToolsStub lookup runs createStub, and only after that is the ActivationHandler
        // resolved.
        return new SettingsService(
                (ToolsStub) $this$single.get(Reflection.getOrCreateKotlinClass(ToolsStub.class), null, null),
                (ActivationHandler) $this$single.get(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null)
         );
    }


    /**
     * The Producer qualifier string must match the one used in AboutLibrariesModule character for
     * character, or the lookup fails.
     */
    public static final EhsViewModel createAboutLibraries(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The Producer lookup is qualified, while the ActivationHandler lookup is not.
        return new EhsViewModel(
                (Producer) $this$single.get(Reflection.getOrCreateKotlinClass(Producer.class), new org.koin.core.qualifier.StringQualifier("com.quanorix.feature.more.ui.shared.di.AboutLibrariesProvider"), null),
                (ActivationHandler) $this$single.get(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null)
        );
    }

    /**
     * All four dependencies are resolved unnamed.
     */
    public static final FeatureService createFeatureService(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The lookups run in argument order, so a missing PipelineSource fails before Pipeline,
        // ActivationHandler or Listener are requested.
        return new FeatureService(
                (PipelineSource) $this$single.get(Reflection.getOrCreateKotlinClass(PipelineSource.class), null, null),
                (Pipeline) $this$single.get(Reflection.getOrCreateKotlinClass(Pipeline.class), null, null),
                (ActivationHandler) $this$single.get(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null),
                (Listener) $this$single.get(Reflection.getOrCreateKotlinClass(Listener.class), null, null)
        );
    }



    /**
     * Resolves ToolsEntry, ApplicationVersionName and AppDispatchers from the scope in that order,
     * each as an unnamed lookup.
     */
    public static final ToolsStub createStub(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // ToolsEntry is a factory in this module, so this lookup calls createEntry on the shared
        // toolsEntryFactory.
        ToolsEntry toolsEntry = (ToolsEntry) $this$single.get(Reflection.getOrCreateKotlinClass(ToolsEntry.class), null, null);

        ((ApplicationVersionName) $this$single.get(
            Reflection.getOrCreateKotlinClass(ApplicationVersionName.class), null, null)).getValue();
        $this$single.get(Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, null).getClass();
        // No instance is ever returned from this definition.
        throw null;
    }



    public static final org.koin.core.module.Module createModule() {

        // The first argument is false, so the module is not marked for creation at start;
        // registerModules supplies the module body.
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerModules((org.koin.core.module.Module) moduleBuilder));
    }


}
