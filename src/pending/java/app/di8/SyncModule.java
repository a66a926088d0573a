package app.di8;

import c01.e_2;

import app.instance.f_2;

import kotlin.Unit;

import jq0.v_2;

import l01.d_2;

import n01.a_2;

import permission.PermissionEngine;
import permission.PermissionPolicy;

import app.permission7.PermissionEventBus;
import app.permission7.PermissionRequestFlow;

import permissionprovider.PermissionFlowProvider;

import preferences.AppPreferences;

import sync.SyncConfig;
import sync.SyncProviderConfig;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class SyncModule {
   public static Unit configure(h01.a_2 builder) {
      builder.f(SyncProviderModule.moduleFor(new SyncProviderConfig()));

      // These lambdas run only on lookup, so PermissionRequestFlow can be registered before the
      // PermissionEventBus it depends on.
      Function2 storageFactory = (scope, params) -> createStorage((a_2) scope, (j01.a_2) params);
      c01.b_2 createDefinition = new c01.b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(PermissionFlowProvider.class), null, storageFactory, c01.d_2.Factory, v_2.m());
      f01.a_2 instanceFactory = new f01.a_2(createDefinition);
      builder.g(instanceFactory);
      new e_2(builder, instanceFactory);

      Function2 serviceFactory = (scope, params) -> createSyncService((a_2) scope, (j01.a_2) params);
      c01.b_2 createDefinition2 = new c01.b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(PermissionRequestFlow.class), null, serviceFactory, c01.d_2.Factory, v_2.m());
      f01.a_2 instanceFactory2 = new f01.a_2(createDefinition2);
      builder.g(instanceFactory2);
      // PermissionRequestFlow is also bound under PermissionPolicy, which is the type
      // FeatureBuilder requests without a qualifier.
      p01.a_2.a(new e_2(builder, instanceFactory2), Reflection.getOrCreateKotlinClass(PermissionPolicy.class));

      Function2 settingsFactory = (scope, params) -> createSyncSettings((a_2) scope, (j01.a_2) params);
      // Only this definition uses the Singleton kind and the f_2 wrapper; the two definitions
      // above use Factory.
      c01.b_2 createDefinition3 = new c01.b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(PermissionEventBus.class), null, settingsFactory, c01.d_2.Singleton, v_2.m());
      f_2 instanceFactory3 = new f_2(createDefinition3);
      builder.g(instanceFactory3);
      // Only this Singleton definition gets the extra builder.h step, and only when builder.e() is
      // true.
      if (builder.e()) {
         builder.h(instanceFactory3);
      }
      new e_2(builder, instanceFactory3);

      return Unit.INSTANCE;
   }

   public static final PermissionFlowProvider createStorage(a_2 scopeContext, j01.a_2 params) {
      return new PermissionFlowProvider((PermissionEngine) scopeContext.b(Reflection.getOrCreateKotlinClass(PermissionEngine.class), null, null));
   }

   public static final PermissionRequestFlow createSyncService(a_2 scopeContext, j01.a_2 params) {
      // Both PermissionEngine and PermissionEventBus are resolved without a qualifier.
      return new PermissionRequestFlow((PermissionEngine) scopeContext.b(Reflection.getOrCreateKotlinClass(PermissionEngine.class), null, null), (PermissionEventBus) scopeContext.b(Reflection.getOrCreateKotlinClass(PermissionEventBus.class), null, null));
   }

   public static final PermissionEventBus createSyncSettings(a_2 scopeContext, j01.a_2 params) {
      return new PermissionEventBus((AppPreferences) scopeContext.b(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
   }

   public static final h01.a_2 createModule() {
      return p01.b_2.b(false, module -> configure((h01.a_2) module), 1, null);
   }

   public static final h01.a_2 moduleFor(SyncConfig syncConfig) {
      return createModule();
   }
}
