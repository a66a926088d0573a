/*
 * Builds the Koin module for push messaging: it first includes the adapter module, then declares
 * PushRegistrar, PushRegistrationProvider and PushTokenRepository as root-scope factories.
 * declarePushModule wraps each build method in a definition lambda and indexes it under its own
 * class only. Each build method resolves FlowHelper from the scope when its entry is requested and
 * passes it to the constructor, so no push object is created while the module is declared.
 */
package app.di8;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;

import com.quanorix.core.pushmessaging.universal.PushRegistrationProvider;

import app.flow2.FlowHelper;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

import push.PushRegistrar;
import push.PushTokenRepository;

import app.factory.InstanceProvider;
import pushsetup.PushMessagingProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class PushMessagingModule {
    /**
     * The provider argument is not used. The module is built the same way on every call.
     */
    public static final org.koin.core.module.Module createPushModule(PushMessagingProvider provider) {
        return buildPushModule();
    }

    /**
     * Koin runs declarePushModule as soon as the module is built, so each call also builds a new
     * adapter module with a new InstanceProvider inside it.
     */
    public static final org.koin.core.module.Module buildPushModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, (builder) -> declarePushModule((org.koin.core.module.Module) builder));
    }

    public static Unit declarePushModule(org.koin.core.module.Module module) {
        // The adapter module is included here. createAdapterModule ignores the InstanceProvider
        // passed in and makes its own.
        module.includes(AdapterModule.createAdapterModule(new InstanceProvider()));

        // The lambda captures nothing and forwards Koin's scope and parameters to
        // buildPushRegistrar only when PushRegistrar is requested.
        Function2 definition = (scope, parametersHolder) -> buildPushRegistrar((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind: every get of PushRegistrar calls buildPushRegistrar again, yielding a new
        // instance and a new FlowHelper lookup.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition bean = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(PushRegistrar.class), null, definition, kind, secondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(bean);
        // Indexing is what makes the entry findable by type; the KoinDefinition built below only
        // pairs module and factory.
        module.indexPrimaryType(factory);
        // The result is discarded and no second type is passed, so each of these three entries is
        // declared only under its own class.
        new KoinDefinition(module, factory);

        Function2 definition2 = (scope, parametersHolder) -> buildPushMessagingService((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier2 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind2 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes2 = CollectionsKt.emptyList();
        // No extra type is bound for this entry, so only a request for PushRegistrationProvider
        // itself reaches this factory.
        BeanDefinition bean2 = new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(PushRegistrationProvider.class), null, definition2, kind2, secondaryTypes2);
        org.koin.core.instance.FactoryInstanceFactory factory2 = new org.koin.core.instance.FactoryInstanceFactory(bean2);
        module.indexPrimaryType(factory2);
        new KoinDefinition(module, factory2);

        Function2 definition3 = (scope, parametersHolder) -> buildPushTokenRepository((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier3 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind3 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes3 = CollectionsKt.emptyList();
        BeanDefinition bean3 = new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(PushTokenRepository.class), null, definition3, kind3, secondaryTypes3);
        org.koin.core.instance.FactoryInstanceFactory factory3 = new org.koin.core.instance.FactoryInstanceFactory(bean3);
        // PushTokenRepository is indexed last, but order does not matter because none of the three
        // push builders resolves another push entry.
        module.indexPrimaryType(factory3);
        new KoinDefinition(module, factory3);

        return Unit.INSTANCE;
    }

    /**
     * All three push entries depend on FlowHelper alone, and each builder fetches it separately.
     */
    public static final PushRegistrar buildPushRegistrar(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // If no FlowHelper definition is available, this get raises Koin's resolution error and no
        // PushRegistrar is built.
        FlowHelper helper = (FlowHelper) scope.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null);
        return new PushRegistrar(helper);
    }

    public static final PushRegistrationProvider buildPushMessagingService(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // Same lookup as buildPushRegistrar, with no qualifier or parameters; the parametersHolder
        // given by Koin is ignored.
        FlowHelper helper = (FlowHelper) scope.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null);
        return new PushRegistrationProvider(helper);
    }

    public static final PushTokenRepository buildPushTokenRepository(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // The lookup is inlined into the constructor call; it behaves the same as the two builders
        // above.
        return new PushTokenRepository((FlowHelper) scope.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }
}
