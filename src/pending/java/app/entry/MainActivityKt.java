/*
 * Builds the main screen's Compose tree. navHostLambda wraps navHost, which places the scaffold
 * lambda inside RootContainer. scaffold remembers an app state and a SnackbarHostState, then fills
 * a scaffold whose snackbar slot is snackbarHost and whose body is scaffoldBody. scaffoldBody
 * emits a full-size column, padded by the scaffold's insets, that hosts EndpointNavHost with the
 * app state. navHost, scaffold, snackbarHost and scaffoldBody each take the Composer and a changed
 * bitmask, skip to their group end when allowed, and wrap their work in trace events while tracing
 * is on.
 */
package app.entry;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsSides;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose.ComposeBridge;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsProperties_androidKt;

import app.endpoint.ui.EndpointAppState;
import app.endpoint.ui.EndpointAppStateKt;
import app.navigation2.EndpointNavHostKt;
import app.ui.root.RootContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MainActivityKt {
    /**
     * Singleton through which getNavHostLambda is reached; the lambdas themselves live in static
     * fields.
     */
    public static final MainActivityKt INSTANCE = new MainActivityKt();
    /**
     * Built once at class load, with the same key that scaffold passes to traceEventStart; navHost
     * hands it to RootContainer as content.
     */
    public static Function2 scaffoldLambda = ComposableLambdaKt.composableLambdaInstance(-1392951735, false,
            (Function2) (given0, given1) -> scaffold((Composer) given0, (Integer) given1));
    /**
     * Top-level content lambda, returned by getNavHostLambda; its key matches the one navHost
     * traces.
     */
    public static Function2 navHostLambda = ComposableLambdaKt.composableLambdaInstance(-518427423, false,
            (Function2) (given0, given1) -> navHost((Composer) given0, (Integer) given1));

    public static Unit configureSemanticsLambda(SemanticsPropertyReceiver receiver) {
        return configureSemantics(receiver);
    }

    /**
     * Adapter for the snackbar slot lambda, which captures the host state.
     */
    public static Unit snackbarHostLambda(SnackbarHostState snackbarHostState, Composer composer, int changed) {
        return snackbarHost(snackbarHostState, composer, changed);
    }

    public static Unit navHost(Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2 and the composer may skip. For
        // example, changed 2 allows a skip, while 0, or 3 with the force bit set, always composes.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-518427423, changed, -1,
                        "com.quanorix.app.endpointsecurity.main.ComposableSingletons$MainActivityKt.lambda$-518427423.<anonymous> (MainActivity.kt:46)");
            }
            // The scaffold lambda is passed as the container's content, so the scaffold composes
            // inside RootContainer.
            RootContainerKt.RootContainer(false, scaffoldLambda, composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit scaffoldBodyLambda(EndpointAppState appState, PaddingValues innerPadding, Composer composer, int changed) {
        return scaffoldBody(appState, innerPadding, composer, changed);
    }

    public static Unit scaffold(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1392951735, changed, -1,
                        "com.quanorix.app.endpointsecurity.main.ComposableSingletons$MainActivityKt.lambda$-1392951735.<anonymous> (MainActivity.kt:47)");
            }
            // The app state is captured by the body lambda below and ends up in EndpointNavHost.
            EndpointAppState appState = EndpointAppStateKt.rememberEndpointAppState(null, composer, 0, 1);
            // On first composition the slot holds the Empty marker, so a new SnackbarHostState is
            // stored. Later recompositions reuse that same state object.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new SnackbarHostState();
                composer.updateRememberedValue(remembered);
            }
            SnackbarHostState snackbarHostState = (SnackbarHostState) remembered;
            // rememberComposableLambda keeps both slot lambdas stable across recompositions while
            // updating the captured snackbarHostState and appState. Only the snackbar and body
            // slots are filled.
            ComposeBridge.Scaffold(null, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1283364419, true,
                    (Function2) (given0, given1) -> snackbarHostLambda(snackbarHostState, (Composer) given0, (Integer) given1), composer, 54), null,
                    0, 0L, 0L, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(277836954, true,
                    (Function3) (given0, given1, given2) -> scaffoldBodyLambda(appState, (PaddingValues) given0, (Composer) given1,
                    (Integer) given2), composer, 54), composer, 805309440, 503);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit snackbarHost(SnackbarHostState snackbarHostState, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1283364419, changed, -1,
                        "com.quanorix.app.endpointsecurity.main.ComposableSingletons$MainActivityKt.lambda$-1392951735.<anonymous>.<anonymous> (MainActivity.kt:51)");
            }
            // Shows snackbars from the host state that scaffold remembered.
            SnackbarHostKt.SnackbarHost(snackbarHostState, null, null, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit scaffoldBody(EndpointAppState appState, PaddingValues innerPadding, Composer composer, int changed) {
        // Throws NullPointerException at once if the padding is null.
        innerPadding.getClass();
        // When the caller left the padding bits (mask 6) unset, the padding is compared with its
        // last value: 4 marks it changed, 2 marks it the same.
        if ((changed & 6) == 0) {
            changed |= composer.changed(innerPadding) ? 4 : 2;
        }
        // A skip is possible only when the masked bits equal 18. For example, changed 18 may skip,
        // while 20 (padding changed, 20 & 0x13 = 16) or 2 from the check above always composes.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(277836954, changed, -1,
                        "com.quanorix.app.endpointsecurity.main.ComposableSingletons$MainActivityKt.lambda$-1392951735.<anonymous>.<anonymous> (MainActivity.kt:53)");
            }
            // Fills the screen, pads by the scaffold's inner padding and marks that padding
            // consumed. The horizontal safe-drawing insets then add only what the scaffold padding
            // did not already cover.
            Modifier modifier = WindowInsetsPaddingKt.windowInsetsPadding(WindowInsetsPaddingKt.consumeWindowInsets(PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), innerPadding), innerPadding),
                    ComposeBridge.only(WindowInsets_androidKt.getSafeDrawing(WindowInsets.Companion, composer, 6), ComposeBridge.getHorizontal(WindowInsetsSides.Companion)));
            // The semantics block captures nothing, so it is built once and reused from the slot
            // table.
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == Composer.Companion.getEmpty()) {
                semanticsBlock = (Function1) given0 -> configureSemanticsLambda((SemanticsPropertyReceiver) given0);
                composer.updateRememberedValue(semanticsBlock);
            }
            // mergeDescendants is false, so children keep their own semantics nodes.
            Modifier semanticsModifier = SemanticsModifierKt.semantics(modifier, false, (Function1) semanticsBlock);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // Folds the 64-bit key hash to an int by xoring its halves; for example, 0x100000002
            // gives 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, semanticsModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            // Nodes can only be emitted through an applier, so a null applier goes to
            // invalidApplier before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emits the column layout node and applies its measure policy, locals, key hash and modifier
            composer.startReusableNode();
            // Inserting means the first composition, which builds a new node from the constructor;
            // otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeBridge.set(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The nav host is the column's only child, emitted between the node start and endNode.
            EndpointNavHostKt.EndpointNavHost(appState, composer, 0);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit configureSemantics(SemanticsPropertyReceiver receiver) {
        receiver.getClass();
        // Exposes test tags as resource ids to UI automation tools for this subtree.
        SemanticsProperties_androidKt.setTestTagsAsResourceId(receiver, true);
        return Unit.INSTANCE;
    }

    public final Function2 getNavHostLambda() {
        return navHostLambda;
    }
}
