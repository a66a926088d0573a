/*
 * Builds the Koin module for navigation: NavigationRouter, NavigationController,
 * NavigationConditions and RuleEvaluator, each a root-scope factory entry. declareNavigationModule
 * wraps one build method per entry in a definition lambda and indexes it under its primary type.
 * It binds ActivationHandler to the router and conditions entries and NavigationControl to the
 * controller. The build methods resolve their inputs from the scope on each request: the router
 * needs ActivationHandler, the controller needs u0_2, and RuleEvaluator needs a Set looked up
 * under a named qualifier.
 */
package app.di8;

import androidx.lifecycle.u0_2;

import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import navigation.NavigationProvider;

import routing.NavigationRouter;

import app.rules2.ActivationHandler;
import rules.NavigationConditions;
import rules.NavigationControl;
import rules.NavigationController;
import app.rules2.RuleEvaluator;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class NavigationModule {

    /**
     * The provider argument is not used. Every call builds the same module.
     */
    public static final org.koin.core.module.Module createNavigationModule(NavigationProvider provider) {
        return buildNavigationModule();
    }

    /**
     * This declaration includes no other module, so u0_2 and the qualified Set can be resolved
     * only if other modules in the same Koin container provide them.
     */
    public static final org.koin.core.module.Module buildNavigationModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, (builder) -> declareNavigationModule((org.koin.core.module.Module) builder));
    }

    public static Unit declareNavigationModule(org.koin.core.module.Module module) {

        // Like every lambda in this method, it captures no state, so each resolution depends only
        // on the scope Koin passes in.
        Function2 definition = (scope, parametersHolder) -> buildNavigationRouter((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind: each get builds a new NavigationRouter and repeats its ActivationHandler
        // lookup.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean = new org.koin.core.definition.BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(NavigationRouter.class), null, definition, kind, secondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(bean);
        // Indexing under the primary type makes NavigationRouter resolvable by its own class; the
        // bind below then adds ActivationHandler as a second key.
        module.indexPrimaryType(factory);

        // Both NavigationRouter and NavigationConditions are passed with ActivationHandler, and
        // buildNavigationRouter itself looks up ActivationHandler. Keep all three in view when
        // changing either entry.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(module, factory), Reflection.getOrCreateKotlinClass(ActivationHandler.class));


        // The controller lambda forwards to buildNavigationController, which reads u0_2 from the
        // scope when the entry is requested.
        Function2 definition2 = (scope, parametersHolder) -> buildNavigationController((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier2 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind2 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes2 = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean2 = new org.koin.core.definition.BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(NavigationController.class), null, definition2, kind2, secondaryTypes2);
        org.koin.core.instance.FactoryInstanceFactory factory2 = new org.koin.core.instance.FactoryInstanceFactory(bean2);
        // Without this indexing step, the bind below would still add NavigationControl, but the
        // entry could not be requested as NavigationController.
        module.indexPrimaryType(factory2);

        // NavigationController is passed with the NavigationControl type.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(module, factory2), Reflection.getOrCreateKotlinClass(NavigationControl.class));


        Function2 definition3 = (scope, parametersHolder) -> buildNavigationConditions((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier3 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind3 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes3 = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean3 = new org.koin.core.definition.BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(NavigationConditions.class), null, definition3, kind3, secondaryTypes3);
        org.koin.core.instance.FactoryInstanceFactory factory3 = new org.koin.core.instance.FactoryInstanceFactory(bean3);
        module.indexPrimaryType(factory3);

        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(module, factory3), Reflection.getOrCreateKotlinClass(ActivationHandler.class));

        // The method name buildAllNavigationConditions refers to the qualified Set it reads; the
        // type registered here is RuleEvaluator.
        Function2 definition4 = (scope, parametersHolder) -> buildAllNavigationConditions((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier4 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind4 = org.koin.core.definition.Kind.Factory;
        List secondaryTypes4 = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition bean4 = new org.koin.core.definition.BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(RuleEvaluator.class), null, definition4, kind4, secondaryTypes4);
        org.koin.core.instance.FactoryInstanceFactory factory4 = new org.koin.core.instance.FactoryInstanceFactory(bean4);
        module.indexPrimaryType(factory4);
        // RuleEvaluator gets no second type, so it is declared only under its own class.
        new KoinDefinition(module, factory4);
        return Unit.INSTANCE;
    }

    /**
     * The ActivationHandler lookup has no qualifier, so it resolves whichever definition Koin
     * holds for that type at the time of the get.
     */
    public static final NavigationRouter buildNavigationRouter(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        ActivationHandler handler = (ActivationHandler) scope.get(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null);
        return new NavigationRouter(handler);
    }

    public static final NavigationController buildNavigationController(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // u0_2 is fetched by class alone, with no qualifier or parameters, and passed straight to
        // the constructor.
        u0_2 modelProvider = (u0_2) scope.get(Reflection.getOrCreateKotlinClass(u0_2.class), null, null);
        return new NavigationController(modelProvider);
    }

    /**
     * Each call returns a new NavigationConditions, which also answers ActivationHandler requests
     * through the bind in declareNavigationModule.
     */
    public static final NavigationConditions buildNavigationConditions(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // Takes no dependencies, so scope and parametersHolder go unused.
        return new NavigationConditions();
    }

    /**
     * Each call resolves the qualified Set again and wraps it in a new RuleEvaluator; this method
     * passes the Set on without copying it.
     */
    public static final RuleEvaluator buildAllNavigationConditions(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // A named qualifier separates this Set from other qualified sets, such as the notification
        // channels one. The string must stay exactly as written for the lookup to match.
        org.koin.core.qualifier.StringQualifier qualifier = new org.koin.core.qualifier.StringQualifier("com.quanorix.core.navigation.universal.di.qualifier.AllNavigationConditions");
        // Generic type arguments are erased, so Koin matches this lookup on Set plus the qualifier
        // only. The element type is not checked here, and the cast to a raw Set accepts whatever
        // that definition returns.
        Set conditions = (Set) scope.get(Reflection.getOrCreateKotlinClass(Set.class), qualifier, null);
        return new RuleEvaluator(conditions);
    }
}
