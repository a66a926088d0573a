/*
 * Status panel with one status row and one action button, laid out from status_row_button.
 * onViewCreated binds the button, with this fragment as its click listener, and registers the
 * status row; actionButton stays null until then, so setButtonState and setStatusText need the
 * view to have been created first.
 */
package app.ui4;

import android.view.View;
import android.widget.Button;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import scanner.R;

import app.widget.StatusRowFragment;
import app.widget.TextRowFragment;

public class ProtectionStatusFragment extends CompositeFragment {
    public Button actionButton;
    public boolean securityRisk = false;

    public ProtectionStatusFragment() {
        setLayoutId(R.layout.status_row_button);
    }

    public TextRowFragment getStatusRow() {
        return findInfoChild(R.id.scan_status_processing);
    }

    private void updateStatusIcon() {
        getStatusRow().setStatusLevel(this.securityRisk ? StatusRowFragment.StatusLevel.ATTENTION_REQUIRED : StatusRowFragment.StatusLevel.NORMAL);
    }

    public void setButtonState(boolean z) {
        // true shows the scanning hint and disables the button; false shows the other label and
        // enables it again.
        this.actionButton.setText(z ? R.string.scanning_button_hint : R.string.antivirus_status_item_message5);
        this.actionButton.setEnabled(!z);
    }

    public void setStatusText(String str, boolean z) {
        getStatusRow().setStatusText(str);
        // Risk is the inverse of z: z false gives ATTENTION_REQUIRED, z true gives NORMAL.
        this.securityRisk = !z;
        updateStatusIcon();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        Button button = (Button) view.findViewById(R.id.form_button);
        this.actionButton = button;
        button.setOnClickListener(this);
        addChildWithIndex(view.findViewById(R.id.scan_status_processing), R.string.autostart_state__disable, commonui.R.drawable.ic_check);
    }
}
