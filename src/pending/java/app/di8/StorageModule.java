package app.di8;

import android.content.Context;

import app.instance.DirectInstanceFactory;

import kotlin.Unit;

import reflect.ClassRef;

import collections.EmptyLists;

import org.koin.core.registry.ScopeRegistry;

import scope.ScopeContext;

import org.koin.core.parameter.ParametersHolder;

import module.ModuleBuilder;

import org.koin.core.definition.BeanDefinition;
import definition.BeanKind;
import definition.BeanRegistrar;

import telephony.region.RegionSource;

import device.info.ContextHolder;
import device.info.NameProvider;

import settings.SettingsModule;

import preferences.AppPreferences;

import dsl.ModuleRegistry;
import dsl.ModuleFactory;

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
    public static Unit registerDefinitions(ModuleBuilder moduleBuilder) {
        ModuleBuilder theScope = moduleBuilder;
        // Shared by all three lambdas of this registration.
        SettingsModule ofTheApp = new SettingsModule();
        Function2 factory = (scope, parameters) -> createStorage(ofTheApp, (ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RegionSource.class),
                null,
                factory,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        theScope.register(instanceFactory);
        // The secondary list names only the definition's own type.
        ModuleRegistry.binds(
                new BeanRegistrar(theScope, instanceFactory),
                new ClassRef[]{
                        Reflection.getOrCreateKotlinClass(RegionSource.class),
                        Reflection.getOrCreateKotlinClass(RegionSource.class)
                }
        );
        Function2 factory2 = (scope, parameters) -> createDatabase(ofTheApp, (ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory2 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ContextHolder.class),
                null,
                factory2,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        theScope.register(instanceFactory2);
        ModuleRegistry.binds(
                new BeanRegistrar(theScope, instanceFactory2),
                new ClassRef[]{
                        Reflection.getOrCreateKotlinClass(ContextHolder.class),
                        Reflection.getOrCreateKotlinClass(ContextHolder.class)
                }
        );
        Function2 factory3 = (scope, parameters) -> createNotifier(ofTheApp, (ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory3 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(NameProvider.class),
                null,
                factory3,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        theScope.register(instanceFactory3);
        ModuleRegistry.binds(
                new BeanRegistrar(theScope, instanceFactory3),
                new ClassRef[]{
                        Reflection.getOrCreateKotlinClass(NameProvider.class),
                        Reflection.getOrCreateKotlinClass(NameProvider.class)
                }
        );
        return Unit.INSTANCE;
    }

    /**
     * Context is looked up in the scope each time, since no definition here provides it.
     */
    public static final RegionSource createStorage(SettingsModule ofTheApp, ScopeContext scope, ParametersHolder $params) {
        return ofTheApp.provideRegionSource((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    /**
     * Needs AppPreferences from the scope as well as Context.
     */
    public static final ContextHolder createDatabase(SettingsModule ofTheApp, ScopeContext scope, ParametersHolder $params) {
        return ofTheApp.provideContextHolder(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null)
        );
    }

    public static final NameProvider createNotifier(SettingsModule ofTheApp, ScopeContext scope, ParametersHolder $params) {
        return ofTheApp.provideNameProvider((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public static final ModuleBuilder buildModule() {
        return ModuleFactory.createModule(false, moduleBuilder -> registerDefinitions((ModuleBuilder) moduleBuilder), 1, null);
    }

    /**
     * The argument is not read, and registerDefinitions makes its own SettingsModule.
     */
    public static final ModuleBuilder buildModuleWith(SettingsModule ofTheApp) {
        return buildModule();
    }
}
