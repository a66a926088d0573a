package app.di8;

import c01.b_2;

import component.AppComponent;

import entrypoint.EntryPointHost;

import kotlin.Unit;

import jq0.v_2;

import l01.d_2;

import n01.a_2;

import app.di.modules.ConfigProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class RouterModule {
   public static Unit configure(h01.a_2 builder) {
      // One ConfigProvider exists per configure call, and it is shared by every AppComponent this
      // module creates.
      ConfigProvider configProvider = new ConfigProvider();
      Function2 factoryProvider = (scope, params) -> createRouter(configProvider, (a_2) scope, (j01.a_2) params);
      b_2 createDefinition = new b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(AppComponent.class), null, factoryProvider, c01.d_2.Factory, v_2.m());
      f01.a_2 instanceFactory = new f01.a_2(createDefinition);
      builder.g(instanceFactory);
      p01.a_2.a(new c01.e_2(builder, instanceFactory), Reflection.getOrCreateKotlinClass(AppComponent.class));
      return Unit.INSTANCE;
   }

   public static final AppComponent createRouter(ConfigProvider configProvider, a_2 scopeContext, j01.a_2 params) {
      // AppComponent comes from provideConfig with the EntryPointHost found in the scope, and that
      // host must be resolvable without a qualifier.
      return configProvider.provideConfig((EntryPointHost) scopeContext.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null));
   }

   public static final h01.a_2 createModule() {
      return p01.b_2.b(false, module -> configure((h01.a_2) module), 1, null);
   }

   public static final h01.a_2 moduleFor(ConfigProvider configProvider) {
      return createModule();
   }
}
