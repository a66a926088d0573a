/*
 * Registers three Koin factory definitions in the root scope, for a ForegroundInfoHolder, a
 * NotificationChannelRegistry and a NotificationManager, each built by delegating to one
 * NotificationsProvider. Resolving the holder pulls a ForegroundInfo and a channel registry from
 * the scope. The registry in turn resolves the manager, a qualified Set and a Context, and the
 * manager needs only the Context. So one request for the holder walks the chain down to Context,
 * which must be declared in some other loaded module. Both public factory methods return a newly
 * built module.
 */
package app.di8;

import android.app.NotificationManager;
import android.content.Context;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;

import channels.NotificationChannelRegistry;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.analytics.di.NotificationsProvider;

import app.notify.ForegroundInfo;
import app.notify.ForegroundInfoHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class NotificationModule {
    public static final org.koin.core.module.Module createNotificationModule(NotificationsProvider provider) {
        return buildNotificationModule();
    }

    public static final org.koin.core.module.Module buildNotificationModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, (builder) -> declareNotifications((org.koin.core.module.Module) builder));
    }

    public static Unit declareNotifications(org.koin.core.module.Module module) {
        // Created once per module build and captured by all three definition lambdas, so every
        // object this module produces comes from the same provider instance.
        NotificationsProvider provider = new NotificationsProvider();

        Function2 definition = (scope, parametersHolder) -> buildNotificationController(provider, (org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind means the lambda runs on every resolution, so each get returns a new
        // holder, and each holder builds its own channel registry and manager rather than sharing
        // them.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        // The null qualifier argument together with the root scope qualifier places the definition
        // in the root scope with no name, so plain unqualified gets of ForegroundInfoHolder find
        // it.
        BeanDefinition bean = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ForegroundInfoHolder.class), null, definition, kind, secondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(bean);
        // Indexing the factory under its primary type is what makes it resolvable; the same three
        // steps are repeated below for the registry and the manager.
        module.indexPrimaryType(factory);
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(module, factory), Reflection.getOrCreateKotlinClass(ForegroundInfoHolder.class));

        Function2 definition2 = (scope, parametersHolder) -> buildNotificationChannels(provider, (org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier2 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind2 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes2 = CollectionsKt.emptyList();
        BeanDefinition bean2 = new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(NotificationChannelRegistry.class), null, definition2, kind2, secondaryTypes2);
        org.koin.core.instance.FactoryInstanceFactory factory2 = new org.koin.core.instance.FactoryInstanceFactory(bean2);
        module.indexPrimaryType(factory2);
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(module, factory2), Reflection.getOrCreateKotlinClass(NotificationChannelRegistry.class));

        Function2 definition3 = (scope, parametersHolder) -> buildNotificationManager(provider, (org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier3 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind3 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes3 = CollectionsKt.emptyList();
        BeanDefinition bean3 = new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(NotificationManager.class), null, definition3, kind3, secondaryTypes3);
        org.koin.core.instance.FactoryInstanceFactory factory3 = new org.koin.core.instance.FactoryInstanceFactory(bean3);
        module.indexPrimaryType(factory3);
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(module, factory3), Reflection.getOrCreateKotlinClass(NotificationManager.class));
        return Unit.INSTANCE;
    }

    /**
     * Resolves its two dependencies from the calling scope when the holder is created; since the
     * registry is a factory too, this builds a fresh registry and, through it, a fresh
     * NotificationManager.
     */
    public static final ForegroundInfoHolder buildNotificationController(NotificationsProvider provider, org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        ForegroundInfo info = (ForegroundInfo) scope.h(Reflection.getOrCreateKotlinClass(ForegroundInfo.class), null, null);
        NotificationChannelRegistry channels = (NotificationChannelRegistry) scope.get(Reflection.getOrCreateKotlinClass(NotificationChannelRegistry.class), null, null);

        return provider.createNotifier(info, channels);
    }

    public static final NotificationChannelRegistry buildNotificationChannels(NotificationsProvider provider, org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        NotificationManager manager = (NotificationManager) scope.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
        // The Set is looked up under this string qualifier, so only a Set declared with exactly
        // the same name matches; an unqualified Set binding is not used.
        org.koin.core.qualifier.StringQualifier qualifier = new org.koin.core.qualifier.StringQualifier("com.quanorix.core.notifications.universal.di.qualifier.NotificationChannels");
        Set channelSet = (Set) scope.get(Reflection.getOrCreateKotlinClass(Set.class), qualifier, null);
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return provider.createNotificationChannels(manager, channelSet, context);
    }

    /**
     * Only Context is needed here, so the manager can be resolved without any of the other
     * notification definitions.
     */
    public static final NotificationManager buildNotificationManager(NotificationsProvider provider, org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return provider.provideNotificationManager(context);
    }
}
