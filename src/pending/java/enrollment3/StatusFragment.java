/*
 * Shows enrollment status with a container, a text and a label. bindToView caches those three
 * views, so bindStatus must be called after it.
 */
package enrollment3;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.mdm.EnrollmentStatus;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class StatusFragment extends PageContentFragment {
    public View statusContainer;
    public TextView statusText;
    public TextView statusLabel;

    public StatusFragment() {
        setLayoutRes(R.layout.status);
    }

    public void bindStatus(EnrollmentStatus status) {
        // A complete status hides the container and sets only the label, so statusText keeps
        // whatever text it showed before.
        if (status.isComplete()) {
            this.statusContainer.setVisibility(8);
            this.statusLabel.setText(ResourceIdBlockTwo.statusCompleteLabel);
            return;
        }
        this.statusContainer.setVisibility(0);
        this.statusLabel.setText(ResourceIdBlockTwo.statusIncompleteLabel);
        // Uses the first of primary, secondary and default text that is not null; for example, a
        // null primary and a non-null secondary shows the secondary.
        this.statusText.setText(status.getPrimaryText() != null ? status.getPrimaryText() : status.getSecondaryText() != null ? status.getSecondaryText() : status.getDefaultText());
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.statusContainer = view.findViewById(R.id.statusContainer);
        this.statusText = (TextView) view.findViewById(R.id.statusText);
        this.statusLabel = (TextView) view.findViewById(R.id.statusLabel);
    }
}
