/*
 * Shows a status panel with a title, detail text, icon, hint, label and three buttons, all of
 * which report clicks to this fragment. setStatus reads a label from ErrorMessages for the code.
 * Code 6 restyles the page with the alternate icon, background and primary text and hides both the
 * detail and the secondary button, while any other code only fills the detail with a non-empty
 * label. Texts passed to setHintTexts hide their view when null or empty.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resid.Drawables;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.utilities.StringUtils;

import messages.ErrorMessages;

public class StatusFragment extends PageContentFragment
{

    public TextView hintView;
    public Button secondaryButton;
    public Button dismissButton;
    public ImageView iconView;
    public TextView labelView;
    public Button primaryButton;
    public TextView titleView;
    public TextView detailView;
    public View statusPanel;

    public StatusFragment() {
        setLayoutId(R.layout.status);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.statusPanel = view.findViewById(R.id.statusPanel);
        this.titleView = (TextView) view.findViewById(R.id.statusTitle);
        this.detailView = (TextView) view.findViewById(R.id.statusDetail);
        this.iconView = (ImageView) view.findViewById(R.id.statusIcon);
        this.hintView = (TextView) view.findViewById(R.id.statusHint);
        this.labelView = (TextView) view.findViewById(R.id.statusLabel);
        this.dismissButton = (Button) view.findViewById(R.id.dismissButton);
        this.dismissButton.setOnClickListener(this);
        this.secondaryButton = (Button) view.findViewById(R.id.secondaryButton);
        this.secondaryButton.setOnClickListener(this);
        this.primaryButton = (Button) view.findViewById(R.id.primaryButton);
        this.primaryButton.setOnClickListener(this);
    }

    /**
     * Shared rule: show the view with the value when it is non-empty, otherwise hide it with GONE.
     */
    public final void setTextOrHide (TextView view, String value) {
        if (!StringUtils.isNullOrEmpty(value)) {
            view.setVisibility(View.VISIBLE);
            view.setText(value);
            return;
        }
        view.setVisibility(View.GONE);
    }

    public void setHintTexts(String hint, String label) {
        setTextOrHide(this.labelView, label);
        // The non-empty check here repeats the one in setTextOrHide, so the hint view ends up the
        // same either way.
        if (!StringUtils.isNullOrEmpty(hint)) {
            this.hintView.setVisibility(View.VISIBLE);
            setTextOrHide(this.hintView, hint);
            return;
        }
        this.hintView.setVisibility(View.GONE);
    }

    public void setStatus(int status) {
        String errorText = ErrorMessages.labelFor(status);
        // Code 6 puts the label into the title instead of the detail view.
        if (6 == status) {
            this.titleView.setText(errorText);
            this.detailView.setVisibility(View.GONE);
            this.iconView.setImageResource(Drawables.alternateStatusIcon);
            this.statusPanel.setBackgroundResource(Drawables.alternateStatusBackground);
            this.secondaryButton.setVisibility(View.GONE);
            this.primaryButton.setText(ResourceIdBlockTwo.alternatePrimaryText);
        } else if (!StringUtils.isNullOrEmpty(errorText)) {
            this.detailView.setText(errorText);
        }
    }

    public void hideDismissButton() {
        this.dismissButton.setVisibility(View.GONE);
    }

    public void hideSecondaryButton() {
        this.secondaryButton.setVisibility(View.GONE);
    }
}
