package app.di8;

import androidx.lifecycle.u0_2;

import c01.e_2;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import jq0.v_2;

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
    public static final h01.a_2 createNavigationModule(NavigationProvider provider) {
        return buildNavigationModule();
    }

    public static final h01.a_2 buildNavigationModule() {
        return p01.b_2.b(false, (builder) -> declareNavigationModule((h01.a_2) builder), 1, null);
    }

    public static Unit declareNavigationModule(h01.a_2 module) {

        Function2 definition = (scope, parametersHolder) -> buildNavigationRouter((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = v_2.m();
        c01.b_2 bean = new c01.b_2(qualifier, Reflection.getOrCreateKotlinClass(NavigationRouter.class), null, definition, kind, secondaryTypes);
        f01.a_2 factory = new f01.a_2(bean);
        module.g(factory);

        // Both NavigationRouter and NavigationConditions are passed with ActivationHandler, and
        // buildNavigationRouter itself looks up ActivationHandler. Keep all three in view when
        // changing either entry.
        p01.a_2.a(new e_2(module, factory), Reflection.getOrCreateKotlinClass(ActivationHandler.class));


        Function2 definition2 = (scope, parametersHolder) -> buildNavigationController((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier2 = l01.d_2.e.a();
        c01.d_2 kind2 = c01.d_2.Factory;
        List secondaryTypes2 = v_2.m();
        c01.b_2 bean2 = new c01.b_2(qualifier2, Reflection.getOrCreateKotlinClass(NavigationController.class), null, definition2, kind2, secondaryTypes2);
        f01.a_2 factory2 = new f01.a_2(bean2);
        module.g(factory2);

        // NavigationController is passed with the NavigationControl type.
        p01.a_2.a(new e_2(module, factory2), Reflection.getOrCreateKotlinClass(NavigationControl.class));


        Function2 definition3 = (scope, parametersHolder) -> buildNavigationConditions((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier3 = l01.d_2.e.a();
        c01.d_2 kind3 = c01.d_2.Factory;
        List secondaryTypes3 = v_2.m();
        c01.b_2 bean3 = new c01.b_2(qualifier3, Reflection.getOrCreateKotlinClass(NavigationConditions.class), null, definition3, kind3, secondaryTypes3);
        f01.a_2 factory3 = new f01.a_2(bean3);
        module.g(factory3);

        p01.a_2.a(new e_2(module, factory3), Reflection.getOrCreateKotlinClass(ActivationHandler.class));

        Function2 definition4 = (scope, parametersHolder) -> buildAllNavigationConditions((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier4 = l01.d_2.e.a();
        c01.d_2 kind4 = c01.d_2.Factory;
        List secondaryTypes4 = v_2.m();
        c01.b_2 bean4 = new c01.b_2(qualifier4, Reflection.getOrCreateKotlinClass(RuleEvaluator.class), null, definition4, kind4, secondaryTypes4);
        f01.a_2 factory4 = new f01.a_2(bean4);
        module.g(factory4);
        // RuleEvaluator gets no second type, so it is declared only under its own class.
        new e_2(module, factory4);
        return Unit.INSTANCE;
    }

    public static final NavigationRouter buildNavigationRouter(n01.a_2 scope, j01.a_2 parametersHolder) {
        ActivationHandler handler = (ActivationHandler) scope.b(Reflection.getOrCreateKotlinClass(ActivationHandler.class), null, null);
        return new NavigationRouter(handler);
    }

    public static final NavigationController buildNavigationController(n01.a_2 scope, j01.a_2 parametersHolder) {
        u0_2 modelProvider = (u0_2) scope.b(Reflection.getOrCreateKotlinClass(u0_2.class), null, null);
        return new NavigationController(modelProvider);
    }

    public static final NavigationConditions buildNavigationConditions(n01.a_2 scope, j01.a_2 parametersHolder) {
        // Takes no dependencies, so scope and parametersHolder go unused.
        return new NavigationConditions();
    }

    public static final RuleEvaluator buildAllNavigationConditions(n01.a_2 scope, j01.a_2 parametersHolder) {
        // A named qualifier separates this Set from other qualified sets, such as the notification
        // channels one. The string must stay exactly as written for the lookup to match.
        k01.c_2 qualifier = new k01.c_2("com.quanorix.core.navigation.universal.di.qualifier.AllNavigationConditions");
        Set conditions = (Set) scope.b(Reflection.getOrCreateKotlinClass(Set.class), qualifier, null);
        return new RuleEvaluator(conditions);
    }
}
