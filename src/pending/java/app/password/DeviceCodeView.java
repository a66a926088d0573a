/*
 * Content fragment inflated from device_code_layout. bindToView wires the code label and the back
 * button, and setCode inserts the code into the deviceCodeMessage string.
 */
package app.password;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Shows the device code and a back button.
 */
public class DeviceCodeView extends PageContentFragment {

    public TextView codeText;

    public DeviceCodeView() {
        setLayoutRes(R.layout.device_code_layout);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        codeText = (TextView) rootView.findViewById(R.id.codeText);
        // Back clicks go to this fragment, which the screen links to itself through
        // setClickListener.
        rootView.findViewById(R.id.backButton).setOnClickListener(this);
    }

    public void setCode(String code) {
        // Must follow bindToView; the code is passed as the message's format argument.
        codeText.setText(GuiResources.getString(ResourceIdBlockTwo.deviceCodeMessage, code));
    }
}
