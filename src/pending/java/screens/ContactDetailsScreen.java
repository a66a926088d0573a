/*
 * Displays an email and a phone number in two text views found in onViewCreated; both setters need
 * that call to have run first.
 */
package screens;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.ui8.FormFragment;

public class ContactDetailsScreen extends FormFragment {
    public TextView emailView;
    public TextView phoneView;

    public ContactDetailsScreen() {
        this.setContentLayout(ScanLayouts.Z);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.emailView = (TextView) view.findViewById(ScanViewIds.i3);
        this.phoneView = (TextView) view.findViewById(ScanViewIds.m3);
    }

    public void setEmail(String email) {
        this.emailView.setText(email);
    }

    /**
     * The number is passed as an argument to a string resource, so the shown text is that
     * resource's template filled with it, not the bare number.
     */
    public void setPhone(String phoneNumber) {
        String formatted = GuiResources.getText(ResourceIdBlockTwo.resIdTwoLowerE5, phoneNumber);
        this.phoneView.setText(formatted);
    }

}
