/*
 * Shows a pairing code page. bindToView finds the retry button and the PairingCodeView, sets the
 * description text, reverts the view for RTL and makes this fragment the retry click handler.
 * showPairingState then maps each status to a progress display, the code itself, or an error with
 * the retry button. It depends on bindToView having run.
 */
package enrollment3;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.pairing.PairingCodeState;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.next.feature.mdm.presentation.PairingCodeView;

public class PairingCodeFragment extends PageContentFragment {
    public PairingCodeView pairingCodeView;
    public Button retryButton;

    public PairingCodeFragment() {
        super(R.layout.pairing_code);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.retryButton = (Button) view.findViewById(R.id.retryButton);
        this.pairingCodeView = (PairingCodeView) view.findViewById(R.id.pairingCodeView);
        this.retryButton.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.descriptionText)).setText(GuiResources.getText(ResourceIdBlockTwo.enrollDescription));
        RTLHelper.revertView(view);
    }

    public void showPairingState(PairingCodeState state) {
        // The button is hidden at the start of every call, so it is visible only after one of the
        // two failure statuses.
        this.retryButton.setVisibility(8);
        switch (state.getStatus()) {
            // A retry that is in progress shows the same progress display as the first fetch.
            case RETRY_FAILED_REQUEST:
            case FETCHING_CODE:
                this.pairingCodeView.showProgress();
                return;
            case FETCHING_CODE_FINISHED:
                this.pairingCodeView.showCode(state.getCode(), state.getCodeInfo());
                return;
            case FETCHING_CODE_FAILED:
            case ACCESS_CHECK_FAILED:
                this.pairingCodeView.showError(state.getError());
                this.retryButton.setVisibility(0);
                return;
            // Any other status leaves PairingCodeView as it was, and the retry button stays
            // hidden.
            default:
                return;
        }
    }
}
