/*
 * Builds a Koin module for the permission objects. configure first includes the module from
 * SyncProviderModule. It then registers three root-scope definitions: PermissionFlowProvider and
 * PermissionRequestFlow as factories built anew on each lookup, and PermissionEventBus as a
 * singleton. Each definition's lambda calls one of the create methods, which pull
 * PermissionEngine, PermissionEventBus or ConfigProvider from the resolving scope, so these must
 * be registered in the same Koin application. Because PermissionRequestFlow resolves
 * PermissionEventBus, request flows share whatever bus instance that definition holds.
 */
package app.di8;

import org.koin.core.definition.KoinDefinition;

import app.instance.f_2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.koin.core.registry.ScopeRegistry;

import org.koin.core.scope.Scope;

import permission.PermissionEngine;
import permission.PermissionPolicy;

import app.permission7.PermissionEventBus;
import app.permission7.PermissionRequestFlow;

import permissionprovider.PermissionFlowProvider;

import threading.ConfigProvider;

import sync.SyncConfig;
import sync.SyncProviderConfig;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class SyncModule {
   public static Unit configure(org.koin.core.module.Module builder) {
      // The included module is loaded along with this one, and a new SyncProviderConfig is made on
      // each configure call.
      builder.includes(SyncProviderModule.moduleFor(new SyncProviderConfig()));

      // These lambdas run only on lookup, so PermissionRequestFlow can be registered before the
      // PermissionEventBus it depends on.
      Function2 storageFactory = (scope, params) -> createStorage((Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
      org.koin.core.definition.BeanDefinition createDefinition = new org.koin.core.definition.BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PermissionFlowProvider.class), null, storageFactory, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
      org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(createDefinition);
      builder.indexPrimaryType(instanceFactory);
      // No bind follows here, so PermissionFlowProvider can be resolved only under its own class.
      new KoinDefinition(builder, instanceFactory);

      Function2 serviceFactory = (scope, params) -> createSyncService((Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
      org.koin.core.definition.BeanDefinition createDefinition2 = new org.koin.core.definition.BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PermissionRequestFlow.class), null, serviceFactory, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
      org.koin.core.instance.FactoryInstanceFactory instanceFactory2 = new org.koin.core.instance.FactoryInstanceFactory(createDefinition2);
      builder.indexPrimaryType(instanceFactory2);
      // PermissionRequestFlow is also bound under PermissionPolicy, which is the type
      // FeatureBuilder requests without a qualifier.
      org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(builder, instanceFactory2), Reflection.getOrCreateKotlinClass(PermissionPolicy.class));

      Function2 settingsFactory = (scope, params) -> createSyncSettings((Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
      // Only this definition uses the Singleton kind and the f_2 wrapper; the two definitions
      // above use Factory.
      org.koin.core.definition.BeanDefinition createDefinition3 = new org.koin.core.definition.BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PermissionEventBus.class), null, settingsFactory, org.koin.core.definition.Kind.Singleton, CollectionsKt.emptyList());
      f_2 instanceFactory3 = new f_2(createDefinition3);
      builder.indexPrimaryType(instanceFactory3);
      // Only this Singleton definition gets the extra builder.h step, and only when builder.e() is
      // true.
      if (builder.get_createdAtStart()) {
         builder.prepareForCreationAtStart(instanceFactory3);
      }
      new KoinDefinition(builder, instanceFactory3);

      return Unit.INSTANCE;
   }

   public static final PermissionFlowProvider createStorage(Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
      // Since this definition is a factory, each lookup also does a fresh PermissionEngine lookup
      // in the same scope and wraps the result in a new PermissionFlowProvider.
      return new PermissionFlowProvider((PermissionEngine) scopeContext.get(Reflection.getOrCreateKotlinClass(PermissionEngine.class), null, null));
   }

   public static final PermissionRequestFlow createSyncService(Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
      // Both PermissionEngine and PermissionEventBus are resolved without a qualifier.
      return new PermissionRequestFlow((PermissionEngine) scopeContext.get(Reflection.getOrCreateKotlinClass(PermissionEngine.class), null, null), (PermissionEventBus) scopeContext.get(Reflection.getOrCreateKotlinClass(PermissionEventBus.class), null, null));
   }

   public static final PermissionEventBus createSyncSettings(Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
      // ConfigProvider is resolved only when this lambda runs for the bus, not when the module is
      // configured.
      return new PermissionEventBus((ConfigProvider) scopeContext.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null));
   }

   public static final org.koin.core.module.Module createModule() {
      return org.koin.dsl.ModuleDSLKt.module(false, module -> configure((org.koin.core.module.Module) module));
   }

   public static final org.koin.core.module.Module moduleFor(SyncConfig syncConfig) {
      return createModule();
   }
}
