/*
 * Builds a Koin module that supplies Resolver instances. createModule passes configure to the
 * module DSL. configure registers a root-scope factory definition whose lambda calls createStore.
 * createStore takes an EntryPointHost from the resolving scope and passes it to a ResolverProvider
 * that is made once per configure call.
 */
package app.di8;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;

import app.entrypoint.EntryPointHost;

import org.koin.core.module.Module;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.koin.core.registry.ScopeRegistry;

import app.di5.ResolverProvider;

import resolver.Resolver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class ProviderModule2 {
   public static Unit configure(Module builder) {
      // This provider is created once per configure call and captured by the factory, so every
      // Resolver from this module comes from the same ResolverProvider.
      ResolverProvider entryPointProvider = new ResolverProvider();

      Function2 factoryProvider = (scope, params) -> createStore(entryPointProvider, (org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
      // Kind.Factory makes Koin run factoryProvider on every lookup, so each get of Resolver calls
      // resolve again. The empty list declares no secondary types at this point.
      BeanDefinition createDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Resolver.class), null, factoryProvider, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
      org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(createDefinition);
      // Indexing makes the definition reachable by its primary type. bind then adds Resolver as a
      // secondary type, which here is the same class.
      builder.indexPrimaryType(instanceFactory);
      org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(builder, instanceFactory), Reflection.getOrCreateKotlinClass(Resolver.class));

      return Unit.INSTANCE;
   }

   public static final Resolver createStore(ResolverProvider entryPointProvider, org.koin.core.scope.Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
       // EntryPointHost is requested without a qualifier and must be resolvable in the calling
       // scope.
       return entryPointProvider.resolve((EntryPointHost) scopeContext.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null));
   }

   public static final Module createModule() {
      // The false argument is the module's createdAtStart flag, which configure receives through
      // the builder.
      return org.koin.dsl.ModuleDSLKt.module(false, module -> configure((Module) module));
   }

   public static final Module moduleFor(ResolverProvider entryPointProvider) {
      return createModule();
   }
}
