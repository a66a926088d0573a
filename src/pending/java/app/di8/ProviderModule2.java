package app.di8;

import c01.b_2;
import c01.e_2;

import entrypoint.EntryPointHost;

import h01.a_2;

import kotlin.Unit;

import jq0.v_2;

import l01.d_2;

import app.di5.ResolverProvider;

import resolver.Resolver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class ProviderModule2 {
   public static Unit configure(a_2 builder) {
      // This provider is created once per configure call and captured by the factory, so every
      // Resolver from this module comes from the same ResolverProvider.
      ResolverProvider entryPointProvider = new ResolverProvider();

      Function2 factoryProvider = (scope, params) -> createStore(entryPointProvider, (n01.a_2) scope, (j01.a_2) params);
      b_2 createDefinition = new b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(Resolver.class), null, factoryProvider, c01.d_2.Factory, v_2.m());
      f01.a_2 instanceFactory = new f01.a_2(createDefinition);
      builder.g(instanceFactory);
      p01.a_2.a(new e_2(builder, instanceFactory), Reflection.getOrCreateKotlinClass(Resolver.class));

      return Unit.INSTANCE;
   }

   public static final Resolver createStore(ResolverProvider entryPointProvider, n01.a_2 scopeContext, j01.a_2 params) {
       // EntryPointHost is requested without a qualifier and must be resolvable in the calling
       // scope.
       return entryPointProvider.resolve((EntryPointHost) scopeContext.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null));
   }

   public static final a_2 createModule() {
      return p01.b_2.b(false, module -> configure((a_2) module), 1, null);
   }

   public static final a_2 moduleFor(ResolverProvider entryPointProvider) {
      return createModule();
   }
}
