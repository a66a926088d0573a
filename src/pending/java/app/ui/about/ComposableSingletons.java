package app.ui.about;

import kotlin.jvm.functions.Function4;

import lambdas.ComposableLambdas;

public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Created once at class load and shared by every caller.
     */
    public static Function4 scaffoldContent = ComposableLambdas.composableLambda(1463237379, false, ScaffoldLambda.INSTANCE);

    public final Function4 getScaffoldContent() {
        return scaffoldContent;
    }
}
