package app.password;

import android.view.View;
import android.widget.TextView;

import app.overlay.ResourceUtils;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Shows the device code and a back button.
 */
public class DeviceCodeView extends PageContentFragment {

    public TextView codeText;

    public DeviceCodeView() {
        setLayoutRes(ScanLayouts.deviceCodeLayout);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        codeText = (TextView) rootView.findViewById(ScanViewIds.codeText);
        // Back clicks go to the listener that the screen sets.
        rootView.findViewById(ScanViewIds.backButton).setOnClickListener(this);
    }

    /**
     * The code is placed into a formatted message, not shown alone.
     */
    public void setCode(String code) {
        codeText.setText(ResourceUtils.getFormattedString(ResourceIdBlockTwo.deviceCodeMessage, code));
    }
}
