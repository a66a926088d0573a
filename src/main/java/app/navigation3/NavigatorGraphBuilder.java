/*
 * Defines a TransitionNode that gives its parent class two composable hooks. The first turns a
 * KClass into a ViewModel through viewModel with a Hilt factory. The second supplies a
 * RuleEvaluator from the Hilt entry point. addSubGraph creates a child node with this node as
 * parent and appends it to the parent's child list, so nodes form a tree.
 */
package app.navigation3;

import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;

import app.rules2.RuleEvaluator;
import app.rules2.TransitionNode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;

import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavGraphBuilder;

public final class NavigatorGraphBuilder extends TransitionNode {
    /**
     * Copies the parent's $stable value.
     */
    public static final int baseId = TransitionNode.$stable;

    public NavigatorGraphBuilder(NavController navController, NavGraphBuilder graphScope, TransitionNode transitionNode, Function0 function0) {
        super(navController, graphScope, transitionNode, function0,
                (given0, given1, given2) -> createNavHost((KClass) given0, (Composer) given1, (Integer) given2),
                (given0, given1) -> provideEvaluator((Composer) given0, (Integer) given1));
        // Null checks on the two required arguments; they come after super because a super call
        // must be the first statement.
        navController.getClass();
        graphScope.getClass();
    }

    public static ViewModel createNavHost(KClass classRef, Composer composer, int changed) {
        classRef.getClass();
        composer.startReplaceGroup(2058718078);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2058718078, changed, -1, "com.example.core.compose.android.navigation.NavigatorGraphBuilder.<init>.<anonymous> (NavigatorGraphBuilder.kt:74)");
        }
        // Passes a null owner with defaults 1, so the factory reads the owner from
        // LocalViewModelStoreOwner; only changed & 14 of the caller's flags is forwarded.
        ViewModel viewModel = ViewModelKt.viewModel(classRef, null, null, HiltViewModelFactories.getHiltViewModelFactory(null, composer, 0, 1), null, composer, changed & 14, 22);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return viewModel;
    }

    public static RuleEvaluator provideEvaluator(Composer composer, int changed) {
        composer.startReplaceGroup(154327532);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(154327532, changed, -1, "com.example.core.compose.android.navigation.NavigatorGraphBuilder.<init>.<anonymous> (NavigatorGraphBuilder.kt:75)");
        }
        // Called with changed 0, so no change information from this caller reaches the injection
        // step.
        RuleEvaluator injectEvaluator = HiltViewModelFactories.injectEvaluator(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return injectEvaluator;
    }

    public final NavigatorGraphBuilder addSubGraph(Function0 function0, NavGraphBuilder graphScope) {
        graphScope.getClass();
        // The child gets getNavBackStackEntry() as its controller argument and this node as its
        // parent.
        NavigatorGraphBuilder navigatorGraphBuilder = new NavigatorGraphBuilder(getNavBackStackEntry(), graphScope, this, function0);
        // The child is added to this node's list as well as returned, so the caller can keep
        // configuring it.
        super.getChildNodes().add(navigatorGraphBuilder);
        return navigatorGraphBuilder;
    }

    // Mask bit 4 defaults the parent node and bit 8 the callback to null.
    public NavigatorGraphBuilder(NavController navController, NavGraphBuilder graphScope, TransitionNode transitionNode, Function0 function0, int defaults, DefaultConstructorMarker constructorMarker) {
        // A set bit replaces the matching argument with null; for example, registerGraph passes 12
        // (4 | 8), so the root node gets both a null parent and a null callback.
        this(navController, graphScope, (defaults & 4) != 0 ? null : transitionNode, (defaults & 8) != 0 ? null : function0);
    }
}
