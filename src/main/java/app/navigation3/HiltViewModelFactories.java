/*
 * Creates two objects that composables in the navigation graph need. The first is a view-model
 * factory: it takes the owner's default factory and wraps it with HiltViewModelFactory using the
 * current Context. The second is a RuleEvaluator, built from a provider set that a Hilt entry
 * point on the application context returns. The getHiltViewModelFactory and injectEvaluator
 * methods only forward to their create/FromHilt counterparts. Each composable method runs its work
 * between traceEventStart and traceEventEnd, and only while tracing is active.
 */
package app.navigation3;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import app.rules2.RuleEvaluator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import dagger.hilt.android.EntryPointAccessors;

import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory;

import java.util.Set;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public abstract class HiltViewModelFactories {
    public static final ViewModelProvider.Factory getHiltViewModelFactory(ViewModelStoreOwner owner, Composer composer, int changed, int defaults) {
        return createHiltViewModelFactory(owner, composer, changed, defaults);
    }

    /**
     * Defaults bit 1 takes the owner from the composition; if none is present, it throws
     * IllegalStateException. The result is null when the owner has no default factory.
     */
    public static final ViewModelProvider.Factory createHiltViewModelFactory(ViewModelStoreOwner owner, Composer composer, int changed, int defaults) {
        ViewModelProvider.Factory factory;
        // Bit 1 of defaults means the caller supplied no owner, so the argument is replaced by the
        // owner from LocalViewModelStoreOwner; NavigatorGraphBuilder.createNavHost calls this with
        // a null owner and defaults 1.
        if ((defaults & 1) != 0) {
            owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(603868471, changed, -1, "com.example.core.compose.android.navigation.createHiltViewModelFactory (NavigatorGraphBuilder.kt:226)");
        }
        // Each branch opens and closes its own replace group with a distinct key, so the group
        // structure records which branch ran, even in the else branch where the group is empty.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            composer.startReplaceGroup(-1772055587);
            // The owner's own default factory is wrapped, so creation falls back to it after the
            // Hilt lookup.
            factory = HiltViewModelFactory.create(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory());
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
        // The application context is taken from the current Context because
        // EntryPointAccessors.fromApplication resolves the entry point from the application-level
        // component.
        Context applicationContext = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getApplicationContext();
        // Acts as a null check: a null application context throws NullPointerException here.
        applicationContext.getClass();
        Set providers = EntryPointAccessors.fromApplication(applicationContext, SetEntryPoint.class).getProviders();
        // A new RuleEvaluator is built on every call; nothing here remembers it across
        // recompositions.
        RuleEvaluator ruleEvaluator = new RuleEvaluator(providers);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return ruleEvaluator;
    }
}
