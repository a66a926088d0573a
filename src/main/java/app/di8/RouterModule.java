/*
 * Registers a Koin factory that builds an AppComponent by passing the resolving scope's
 * EntryPointHost to a ConfigProvider. createModule wraps configure in the module DSL. configure
 * makes one ConfigProvider that the factory lambda keeps for every later resolution. createRouter
 * runs on each request for AppComponent.
 */
package app.di8;

import org.koin.core.definition.BeanDefinition;

import app.identity.AppComponent;

import app.entrypoint.EntryPointHost;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.koin.core.registry.ScopeRegistry;

import org.koin.core.scope.Scope;

import app.di.modules.ConfigProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class RouterModule {
   public static Unit configure(org.koin.core.module.Module builder) {
      ConfigProvider configProvider = new ConfigProvider();
      Function2 factoryProvider = (scope, params) -> createRouter(configProvider, (Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
      // Kind.Factory makes Koin run the lambda on every lookup instead of caching one instance.
      // The null qualifier means AppComponent is resolved without a name.
      BeanDefinition createDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AppComponent.class), null, factoryProvider, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
      org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(createDefinition);
      builder.indexPrimaryType(instanceFactory);
      // The bound secondary type is AppComponent again, the same class as the primary type indexed
      // just above.
      org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(builder, instanceFactory), Reflection.getOrCreateKotlinClass(AppComponent.class));
      return Unit.INSTANCE;
   }

   public static final AppComponent createRouter(ConfigProvider configProvider, Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
      // Resolution throws if no unqualified EntryPointHost is reachable from the scope. The
      // parameters holder is never read.
      return configProvider.provideConfig((EntryPointHost) scopeContext.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null));
   }

   public static final org.koin.core.module.Module createModule() {
      return org.koin.dsl.ModuleDSLKt.module(false, module -> configure(module));
   }

   public static final org.koin.core.module.Module moduleFor(ConfigProvider configProvider) {
      return createModule();
   }
}
