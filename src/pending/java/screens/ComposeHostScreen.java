/*
 * Hosts a Compose view inside a scroll wrapper. onViewCreated wraps the layout, then binds the
 * ComposeView found by id to composeState, which lives as long as the fragment.
 */
package screens;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.ui6.ThirdPartyLibrariesComposeHost;
import app.ui8.FormFragment;
import app.widget.NestedScrollWrapper;

public final class ComposeHostScreen extends FormFragment {
    public final ThirdPartyLibrariesComposeHost composeState = new ThirdPartyLibrariesComposeHost();

    @Override
    public void onViewCreated(View view) {
        NestedScrollWrapper.wrapInScrollView(view);
        ComposeView composeView = (ComposeView) view.findViewById(ScanViewIds.m4);
        this.composeState.bindToComposeView(composeView);

    }

    /**
     * The result comes straight from composeState.resetIfLoaded.
     */
    public final boolean isComposeReady() {
        return this.composeState.resetIfLoaded();
    }

    public ComposeHostScreen() {
        this.setContentLayout(ScanLayouts.X0);
    }
}
