/*
 * Shows the third-party libraries screen inside a ComposeView. bindToComposeView installs a
 * composable lambda that renders a LibrariesScaffold. The scaffold's content lambda resolves the
 * LibrariesViewModel, stores it in the viewModel field, and shows the loaded view when the
 * selected item is non-null or the loading view otherwise. resetIfLoaded reads that same field, so
 * it depends on the content having been composed at least once.
 */
package app.ui6;

import composable.ComposableLambdas;

import androidx.compose.ui.platform.ComposeView;

import model.LibrariesUiState;

import base.Unit;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import scaffold.LibrariesScaffold;

import resolver.ViewModelResolver;

import views.LibrariesLoadedView;
import views.LibrariesLoadingView;

import viewmodel.LibrariesViewModel;
import app.more.ehs.LibraryId;

import kotlin.jvm.functions.Function2;

import internal.KeyFactory2;

/**
 * A class tasked with displaying the third-party libraries in a view.
 */
public final class ThirdPartyLibrariesComposeHost {
    /**
     * Set, and replaced, each time renderViewModelContent runs; it stays null until the first
     * composition.
     */
    public LibrariesViewModel viewModel;

    /**
     * Builds the third-party UI.
     *
     * @param composeView the target view in which to display the UI.
     */
    public final void bindToComposeView(ComposeView composeView) {
        // The lambda key matches the key traced in renderContent.
        composeView.setContent(ComposableLambdas.composableLambdaInstance(-72494261, true,
                (Function2) (currentComposer, changed0) ->
                        renderContent(this, (Composer) currentComposer, (Integer) changed0)));
    }

    /**
     * Resets the viewModel selection to the default value.
     *
     * @return true if the selection had to be reset, false otherwise.
     */
    public final boolean resetIfLoaded() {
        // Throws NullPointerException if called before composition has resolved the view model. A
        // non-null selected item counts as loaded.
        final boolean isLoaded = this.viewModel.getSelectedItem().getValue() != null;
        if (isLoaded) {
            // Selects the fixed id passed through LibraryId.validate; the return value reports
            // only whether a selection existed before this call.
            this.viewModel.selectItemById(LibraryId.validate("undefined"));
        }

        return isLoaded;
    }

    public static Unit renderContent(ThirdPartyLibrariesComposeHost host, Composer composer, int changed) {
        // The body runs only when composer.shouldExecute agrees, based on the low bits of changed.
        // Otherwise skipToGroupEnd keeps the previous output for this group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-72494261, changed, -1, "com.example.feature.more.ui.shared.legacy.LegacyUiThirdPartyLibrariesComposeHost.bindToComposeView.<anonymous> (LegacyUiThirdPartyLibrariesComposeHost.kt:29)");
            }
            LibrariesScaffold.show(
                    false,
                    null,
                    null,
                    null,
                    null,
                    ComposableLambdas.composableLambda(
                            1406393476,
                            true,
                            (Function2) (currentComposer, changed1) -> renderViewModelContent(host, (Composer) currentComposer, (Integer) changed1),
                            composer,
                            54
                    ),
                    composer,
                    196614,
                    30
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public static final Unit renderViewModelContent(ThirdPartyLibrariesComposeHost host, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1406393476, changed, -1, "com.example.feature.more.ui.shared.legacy.LegacyUiThirdPartyLibrariesComposeHost.bindToComposeView.<anonymous>.<anonymous> (LegacyUiThirdPartyLibrariesComposeHost.kt:30)");
            }
            // Because resolving happens inside composition, the field is reassigned on every
            // recomposition of this group.
            host.viewModel = (LibrariesViewModel) ViewModelResolver.resolve(KeyFactory2.getKotlinClass(LibrariesViewModel.class), null, null, null, composer, 0, 14);
            // Collecting the selected item as state makes this group recompose whenever the
            // selection changes, switching between the two views.
            if (getUiState(SnapshotStateKt.collectAsState(host.viewModel.getSelectedItem(), null, null, null, composer, 0, 7)) != null) {
                // The two branches use different group keys, so the loaded and loading views
                // occupy separate groups when the branch switches.
                composer.startReplaceableGroup(462300810);
                LibrariesLoadedView.show(host.viewModel, composer, 0);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(462389966);
                LibrariesLoadingView.show(host.viewModel, composer, 0);
                composer.endReplaceableGroup();
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public static final LibrariesUiState getUiState(State state) {
        // The state's value is cast without a check; a value of another type throws
        // ClassCastException.
        return (LibrariesUiState) state.getValue();
    }
}
