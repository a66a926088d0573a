/*
 * Holds one shared composable lambda, keyed 1463237379, that wraps ScaffoldLambda.INSTANCE so
 * every caller receives the same instance.
 */
package app.ui.about;

import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static Function4 scaffoldContent = ComposableLambdaKt.composableLambda(1463237379, false, ScaffoldLambda.INSTANCE);

    public final Function4 getScaffoldContent() {
        return scaffoldContent;
    }
}
