/*
 * Builds a Koin module that registers RegionSource, ContextHolder and NameProvider as factory-kind
 * beans in the root scope. Each bean's lambda calls a static create method. That method resolves
 * Context, and for ContextHolder also ConfigProvider, from the requesting scope and hands them to
 * the one SettingsModule built for this registration. Because every definition is a factory, each
 * lookup runs the create method again and returns a new object. buildModule and buildModuleWith
 * both produce a fresh module by running registerDefinitions.
 */
package app.di8;

import android.content.Context;


import kotlin.Unit;



import org.koin.core.registry.ScopeRegistry;


import org.koin.core.parameter.ParametersHolder;


import org.koin.core.definition.BeanDefinition;

import telephony.region.RegionSource;

import device.info.ContextHolder;
import device.info.NameProvider;

import settings.SettingsModule;

import threading.ConfigProvider;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

/**
 * Module that wires the context-based beans created by {@link SettingsModule}.
 */
public abstract class StorageModule {

    /**
     * Registers three factory-kind definitions, all built by one SettingsModule instance. None of
     * them goes to prepareForCreationAtStart.
     */
    public static Unit registerDefinitions(org.koin.core.module.Module moduleBuilder) {
        org.koin.core.module.Module theScope = moduleBuilder;
        // Shared by all three lambdas of this registration.
        SettingsModule ofTheApp = new SettingsModule();
        // The lambda body runs only when a RegionSource is requested, so the Context lookup inside
        // createStorage happens at resolution time, not while the module is being declared.
        Function2 factory = (scope, parameters) -> createStorage(ofTheApp, (org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // Kind.Factory means every request calls the lambda again. Since it is not a singleton, it
        // is never passed to prepareForCreationAtStart, whatever the builder's flag.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RegionSource.class),
                null,
                factory,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        // Indexing under the primary type must come before binds, which attaches extra type keys
        // to this same instance factory.
        theScope.indexPrimaryType(instanceFactory);
        // The secondary list names only the definition's own type.
        org.koin.dsl.DefinitionBindingKt.binds(
                new org.koin.core.definition.KoinDefinition(theScope, instanceFactory),
                new kotlin.reflect.KClass[]{
                        Reflection.getOrCreateKotlinClass(RegionSource.class),
                        Reflection.getOrCreateKotlinClass(RegionSource.class)
                }
        );
        Function2 factory2 = (scope, parameters) -> createDatabase(ofTheApp, (org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory2 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ContextHolder.class),
                null,
                factory2,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(instanceFactory2);
        // As with RegionSource, both entries name ContextHolder itself, so a lookup by
        // ContextHolder is the only way to reach this factory.
        org.koin.dsl.DefinitionBindingKt.binds(
                new org.koin.core.definition.KoinDefinition(theScope, instanceFactory2),
                new kotlin.reflect.KClass[]{
                        Reflection.getOrCreateKotlinClass(ContextHolder.class),
                        Reflection.getOrCreateKotlinClass(ContextHolder.class)
                }
        );
        // The third lambda captures the same ofTheApp, so all three beans are produced by one
        // SettingsModule object per registration.
        Function2 factory3 = (scope, parameters) -> createNotifier(ofTheApp, (org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory3 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(NameProvider.class),
                null,
                factory3,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(instanceFactory3);
        org.koin.dsl.DefinitionBindingKt.binds(
                new org.koin.core.definition.KoinDefinition(theScope, instanceFactory3),
                new kotlin.reflect.KClass[]{
                        Reflection.getOrCreateKotlinClass(NameProvider.class),
                        Reflection.getOrCreateKotlinClass(NameProvider.class)
                }
        );
        // Returning Unit lets this method stand as the declaration body passed to module in
        // buildModule.
        return Unit.INSTANCE;
    }

    /**
     * Context is looked up in the scope each time, since no definition here provides it.
     */
    public static final RegionSource createStorage(SettingsModule ofTheApp, org.koin.core.scope.Scope scope, ParametersHolder $params) {
        // The null qualifier and null parameters request the default Context binding. If the scope
        // has none, Koin fails this lookup when RegionSource is resolved, not when the module is
        // built.
        return ofTheApp.provideRegionSource((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    /**
     * Needs AppPreferences from the scope as well as Context.
     */
    public static final ContextHolder createDatabase(SettingsModule ofTheApp, org.koin.core.scope.Scope scope, ParametersHolder $params) {
        // Context is resolved before ConfigProvider. Both lookups repeat on every ContextHolder
        // request, because this definition is a factory.
        return ofTheApp.provideContextHolder(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (ConfigProvider) scope.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null)
        );
    }

    public static final NameProvider createNotifier(SettingsModule ofTheApp, org.koin.core.scope.Scope scope, ParametersHolder $params) {
        // This is the same Context lookup as in createStorage. The result goes straight to
        // provideNameProvider with no other input.
        return ofTheApp.provideNameProvider((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public static final org.koin.core.module.Module buildModule() {
        // The false argument marks the module as not created at start. Here that changes nothing,
        // since all three definitions are factories.
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerDefinitions((org.koin.core.module.Module) moduleBuilder));
    }

    /**
     * The argument is not read, and registerDefinitions makes its own SettingsModule.
     */
    public static final org.koin.core.module.Module buildModuleWith(SettingsModule ofTheApp) {
        // Two calls yield two separate modules, each holding its own SettingsModule.
        return buildModule();
    }
}
