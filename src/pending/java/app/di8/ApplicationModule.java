/*
 * Builds the Koin module for application-level services: ApplicationInfo, ListenerImpl,
 * SettingsProvider, LinkHandler, IsAppSetUpProvider, RemoteConfig and UpdateChecker, each a
 * root-scope factory entry. declareApplicationModule first includes the migration module. It then
 * registers each entry by wrapping one of the build methods below in a definition lambda, indexing
 * it under its primary type and, for four of them, binding an extra type. The build methods run
 * only when a type is requested and pull their inputs from the scope, so SettingsProvider depends
 * on ApplicationInfo, LinkHandler on IsAppSetUpProvider, and the last three on FlowHelper.
 */
package app.di8;

import com.quanorix.core.application.universal.IsAppSetUpProvider;

import core.ApplicationInfo;
import core.LinkHandler;
import core.RemoteConfig;
import core.Settings;
import core.UpdateChecker;

import factories.ListenerFactory;

import app.flow2.FlowHelper;

import kotlin.Unit;

import di.providers.SourceModule;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.marker2.Listener;
import app.marker2.ListenerImpl;

import loading.ApplicationLoader;

import settings.SettingsProvider;

import setup.SetUpStatusProvider;

import util.Factories;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class ApplicationModule {
    /**
     * The loader argument is not used. declareApplicationModule creates its own ApplicationLoader.
     */
    public static final org.koin.core.module.Module createApplicationModule(ApplicationLoader loader) {
        return buildApplicationModule();
    }

    /**
     * Koin runs the declaration lambda as soon as the module is created, so every call to this
     * method produces a new module holding a new ApplicationLoader.
     */
    public static final org.koin.core.module.Module buildApplicationModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, (builder) -> declareApplicationModule((org.koin.core.module.Module) builder));
    }

    public static Unit declareApplicationModule(org.koin.core.module.Module module) {
        // Created once per declaration and captured by the ApplicationInfo definition, so every
        // ApplicationInfo comes from load() on this same loader.
        ApplicationLoader loader = new ApplicationLoader();

        // The migration module is included before any of this module's own entries are declared.
        module.includes(AppStateMigrationModule.provideModule(new SourceModule()));

        // The lambda only forwards Koin's scope and parameters to buildLoader together with the
        // captured loader; nothing is resolved at declaration time.
        Function2 definition = (scope, parametersHolder) -> buildLoader(loader, (org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        // The root scope qualifier places this definition in the root scope, so lookups made on
        // the root scope find it.
        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind means Koin invokes the definition on every get, so each request for
        // ApplicationInfo calls load() again; this module caches nothing.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        // The secondary type list starts empty; the bind call below is what adds an extra type to
        // it.
        List secondaryTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean = new org.koin.core.definition.BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ApplicationInfo.class), null, definition, kind, secondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(bean);
        // indexPrimaryType records the factory under ApplicationInfo with the root qualifier;
        // without it the definition could not be found by type.
        module.indexPrimaryType(factory);
        // Binding ApplicationInfo to itself puts the same class in the secondary type list that is
        // already the primary type.
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(module, factory), Reflection.getOrCreateKotlinClass(ApplicationInfo.class));

        // Unlike the first lambda, this one captures nothing, so the builders from here on depend
        // only on the scope Koin gives them.
        Function2 definition2 = (scope, parametersHolder) -> buildStubService((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier2 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind2 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes2 = CollectionsKt.emptyList();
        // ListenerImpl is the declared type, and the Listener interface is passed alongside it
        // below. The same pattern applies to SettingsProvider with Settings and to
        // IsAppSetUpProvider with SetUpStatusProvider.
        org.koin.core.definition.BeanDefinition bean2 = new org.koin.core.definition.BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(ListenerImpl.class), null, definition2, kind2, secondaryTypes2);
        org.koin.core.instance.FactoryInstanceFactory factory2 = new org.koin.core.instance.FactoryInstanceFactory(bean2);
        module.indexPrimaryType(factory2);
        // After this bind, requests for Listener reach the same factory and so end in
        // buildStubService, just as requests for ListenerImpl do.
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(module, factory2), Reflection.getOrCreateKotlinClass(Listener.class));

        Function2 definition3 = (scope, parametersHolder) -> buildSettingsProvider((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier3 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind3 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes3 = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean3 = new org.koin.core.definition.BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, definition3, kind3, secondaryTypes3);
        org.koin.core.instance.FactoryInstanceFactory factory3 = new org.koin.core.instance.FactoryInstanceFactory(bean3);
        module.indexPrimaryType(factory3);
        // Requests for Settings reach the SettingsProvider factory, so each Settings lookup also
        // triggers one ApplicationInfo resolution.
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(module, factory3), Reflection.getOrCreateKotlinClass(Settings.class));

        // LinkHandler needs IsAppSetUpProvider, which is declared in the next entry. This order
        // works because the lookup runs only when the lambda is invoked.
        Function2 definition4 = (scope, parametersHolder) -> buildLinkHandler((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier4 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind4 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes4 = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean4 = new org.koin.core.definition.BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(LinkHandler.class), null, definition4, kind4, secondaryTypes4);
        org.koin.core.instance.FactoryInstanceFactory factory4 = new org.koin.core.instance.FactoryInstanceFactory(bean4);
        module.indexPrimaryType(factory4);
        // LinkHandler, RemoteConfig and UpdateChecker get no second type, so each is declared only
        // under its own class.
        new org.koin.core.definition.KoinDefinition(module, factory4);

        Function2 definition5 = (scope, parametersHolder) -> buildApplicationSettings((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier5 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind5 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes5 = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean5 = new org.koin.core.definition.BeanDefinition(qualifier5, Reflection.getOrCreateKotlinClass(IsAppSetUpProvider.class), null, definition5, kind5, secondaryTypes5);
        org.koin.core.instance.FactoryInstanceFactory factory5 = new org.koin.core.instance.FactoryInstanceFactory(bean5);
        module.indexPrimaryType(factory5);
        // SetUpStatusProvider requests are served by buildApplicationSettings, the same factory
        // that LinkHandler reaches through IsAppSetUpProvider.
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(module, factory5), Reflection.getOrCreateKotlinClass(SetUpStatusProvider.class));

        Function2 definition6 = (scope, parametersHolder) -> buildRemoteConfig((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier6 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind6 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes6 = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean6 = new org.koin.core.definition.BeanDefinition(qualifier6, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, definition6, kind6, secondaryTypes6);
        org.koin.core.instance.FactoryInstanceFactory factory6 = new org.koin.core.instance.FactoryInstanceFactory(bean6);
        module.indexPrimaryType(factory6);
        new org.koin.core.definition.KoinDefinition(module, factory6);

        Function2 definition7 = (scope, parametersHolder) -> buildUpdateChecker((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier7 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind7 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes7 = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean7 = new org.koin.core.definition.BeanDefinition(qualifier7, Reflection.getOrCreateKotlinClass(UpdateChecker.class), null, definition7, kind7, secondaryTypes7);
        org.koin.core.instance.FactoryInstanceFactory factory7 = new org.koin.core.instance.FactoryInstanceFactory(bean7);
        module.indexPrimaryType(factory7);
        new org.koin.core.definition.KoinDefinition(module, factory7);

        return Unit.INSTANCE;
    }

    /**
     * Ignores scope and parameters; every resolution calls load() on the loader captured in
     * declareApplicationModule, so any reuse of results is up to ApplicationLoader.
     */
    public static final ApplicationInfo buildLoader(ApplicationLoader loader, org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        return loader.load();
    }

    /**
     * The ListenerFactory lookup and Factories.create run on every invocation, before the throw.
     */
    public static final ListenerImpl buildStubService(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // The ListenerFactory lookup comes first, so if no ListenerFactory is defined Koin's
        // resolution error is raised before Factories.create is reached.
        Factories.create(scope.get(Reflection.getOrCreateKotlinClass(ListenerFactory.class), null, null));
        // no instance is ever returned from here
        throw null;
    }

    /**
     * Needs ApplicationInfo, which comes from loader.load() in the first entry.
     */
    public static final SettingsProvider buildSettingsProvider(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // ApplicationInfo is a factory here, so resolving Settings twice builds two
        // SettingsProvider objects and calls load() twice.
        return new SettingsProvider((ApplicationInfo) scope.get(Reflection.getOrCreateKotlinClass(ApplicationInfo.class), null, null));
    }

    public static final LinkHandler buildLinkHandler(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // Both entries are factories, so each LinkHandler gets a newly built IsAppSetUpProvider,
        // which in turn performs its own FlowHelper lookup.
        return new LinkHandler((IsAppSetUpProvider) scope.get(Reflection.getOrCreateKotlinClass(IsAppSetUpProvider.class), null, null));
    }

    /**
     * Despite its name, this builds IsAppSetUpProvider, the type that LinkHandler asks for.
     */
    public static final IsAppSetUpProvider buildApplicationSettings(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // FlowHelper is not declared by this module's own entries, so this lookup succeeds only if
        // another module in the same container provides it.
        return new IsAppSetUpProvider((FlowHelper) scope.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * RemoteConfig, UpdateChecker and IsAppSetUpProvider each take only FlowHelper.
     */
    public static final RemoteConfig buildRemoteConfig(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // Each RemoteConfig performs its own FlowHelper lookup; whether the helper is shared
        // depends on how FlowHelper is defined.
        FlowHelper helper = (FlowHelper) scope.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null);
        return new RemoteConfig(helper);
    }

    public static final UpdateChecker buildUpdateChecker(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // Same shape as buildRemoteConfig: one FlowHelper lookup with no qualifier and no
        // parameters, then the constructor.
        return new UpdateChecker((FlowHelper) scope.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }
}
