package app.navigation3;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import app.rules2.RuleEvaluator;

import checks.Assertions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import dagger.hilt.android.EntryPointAccessors;

import hiltfactory.HiltFactories;

import java.util.Set;

import viewmodelcompose.LocalViewModelOwner;

public abstract class HiltViewModelFactories {
    public static final ViewModelProvider.Factory getHiltViewModelFactory(ViewModelStoreOwner owner, Composer composer, int changed, int defaults) {
        return createHiltViewModelFactory(owner, composer, changed, defaults);
    }

    /**
     * Defaults bit 1 takes the owner from the composition; if none is present, the assertion fails
     * and null is returned. The result is also null when the owner is not an n_2.
     */
    public static final ViewModelProvider.Factory createHiltViewModelFactory(ViewModelStoreOwner owner, Composer composer, int changed, int defaults) {
        ViewModelProvider.Factory factory;
        if ((defaults & 1) != 0) {
            owner = LocalViewModelOwner.INSTANCE.current(composer, LocalViewModelOwner.$stable);
            if (owner == null) {
                Assertions.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return null;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(603868471, changed, -1, "com.example.core.compose.android.navigation.createHiltViewModelFactory (NavigatorGraphBuilder.kt:226)");
        }
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            // Each branch opens and closes a group under its own key, so the composer tracks the
            // two branches separately.
            composer.startReplaceGroup(-1772055587);
            factory = HiltFactories.create((Context) composer.consume(AndroidCompositionLocals_androidKt.c()), ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory());
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1771877089);
            composer.endReplaceGroup();
            factory = null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return factory;
    }

    public static final RuleEvaluator injectEvaluator(Composer composer, int changed) {
        return injectEvaluatorFromHilt(composer, changed);
    }

    public static final RuleEvaluator injectEvaluatorFromHilt(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-584579147, changed, -1, "com.example.core.compose.android.navigation.injectEvaluatorFromHilt (NavigatorGraphBuilder.kt:205)");
        }
        // Uses the application context, because the entry point is looked up application-wide.
        Context applicationContext = ((Context) composer.consume(AndroidCompositionLocals_androidKt.c())).getApplicationContext();
        applicationContext.getClass();
        // Every call builds a new RuleEvaluator over the provider set.
        Set providers = ((SetEntryPoint) EntryPointAccessors.fromApplication(applicationContext, SetEntryPoint.class)).getProviders();
        RuleEvaluator ruleEvaluator = new RuleEvaluator(providers);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return ruleEvaluator;
    }
}
