/*
 * Declares a Koin module that exposes two bindings taken from the AnalyticsEntryPoint component: a
 * ForegroundInfo and a Set of notification channel initializers. The module lambda runs
 * declareDefinitions, which wraps each provider function in a BeanDefinition of kind Factory and
 * indexes it on the module. Each provider resolves EntryPointHost from the requesting scope and
 * asks it for AnalyticsEntryPoint, so both bindings depend on an EntryPointHost being available in
 * Koin.
 */
package app.analytics.di;

import com.quanorix.core.notifications.universal.di.qualifier.NotificationChannels;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.koin.core.qualifier.StringQualifier;
import app.value.TypeQualifier;

import org.koin.core.registry.ScopeRegistry;

import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import app.instance.FactoryInstanceFactory;

import org.koin.core.scope.Scope;

import org.koin.core.parameter.ParametersHolder;

import app.entrypoint.EntryPointHost;

import app.notify.ForegroundInfo;

public abstract class NotificationsModule {
   /**
    * Built once when the class is initialized and returned as is by getModule.
    */
   public static final Module module = ModuleDSLKt.module(false, declaration -> declareDefinitions((Module)declaration));

   // Registers the foreground info and the notification channel initializers as factories in the root scope.
   public static Unit declareDefinitions(Module target) {
      Function2 foregroundInfoDefinition = (scope, params) -> provideForegroundInfo((Scope)scope, (ParametersHolder)params);
      ScopeRegistry.Companion registry = ScopeRegistry.Companion;
      StringQualifier rootQualifier = registry.getRootScopeQualifier();
      // Factory kind makes Koin call the provider on every resolution instead of caching a single
      // instance.
      Kind kind = Kind.Factory;
      List secondaryTypes = CollectionsKt.emptyList();
      BeanDefinition foregroundInfoBean = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ForegroundInfo.class), null, foregroundInfoDefinition, kind, secondaryTypes);
      FactoryInstanceFactory foregroundInfoFactory = new FactoryInstanceFactory(foregroundInfoBean);
      target.indexPrimaryType(foregroundInfoFactory);
      // The returned KoinDefinition is not kept; indexPrimaryType above has already registered the
      // factory.
      new KoinDefinition(target, foregroundInfoFactory);
      // The Set binding carries a type qualifier for NotificationChannels, so it is resolved only
      // when that qualifier is requested and stays apart from other Set bindings.
      TypeQualifier channelsQualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(NotificationChannels.class));
      Function2 initializersDefinition = (scope, params) -> provideChannelInitializers((Scope)scope, (ParametersHolder)params);
      StringQualifier initializersScopeQualifier = registry.getRootScopeQualifier();
      List initializersSecondaryTypes = CollectionsKt.emptyList();
      BeanDefinition initializersBean = new BeanDefinition(initializersScopeQualifier, Reflection.getOrCreateKotlinClass(Set.class), channelsQualifier, initializersDefinition, kind, initializersSecondaryTypes);
      FactoryInstanceFactory initializersFactory = new FactoryInstanceFactory(initializersBean);
      target.indexPrimaryType(initializersFactory);
      new KoinDefinition(target, initializersFactory);
      return Unit.INSTANCE;
   }

   public static final ForegroundInfo provideForegroundInfo(Scope scope, ParametersHolder params) {
      return getComponent(scope).getSettings2();
   }

   public static final Set provideChannelInitializers(Scope scope, ParametersHolder params) {
      return getComponent(scope).getInitializers();
   }

   public static final Module getModule() {
      return module;
   }

   public static final AnalyticsEntryPoint getComponent(Scope scope) {
      // Looks up EntryPointHost with no qualifier and no parameters; the params given to the
      // providers are not used along this path.
      return (AnalyticsEntryPoint)((EntryPointHost)scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).resolve(Reflection.getOrCreateKotlinClass(AnalyticsEntryPoint.class));
   }
}
