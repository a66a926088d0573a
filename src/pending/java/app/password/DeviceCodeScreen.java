/*
 * Wizard page that fetches a device code from ResetCodePresenter and shows it with a back button.
 * On attach it sets the page title and subscribes to requestUnlockCode, so each emitted string
 * reaches DeviceCodeView.setCode. It also makes this controller the view's click listener.
 */
package app.password;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import app.resetcode.ResetCodePresenter;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class DeviceCodeScreen extends PageController implements FlowHandler {

    public final DeviceCodeView codeView = new DeviceCodeView();

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }

    @Override
    public void onAttach(StepContext context) {
    }

    @Override
    public void onAttachToFragment(PageFragment host) {
        super.onAttachToFragment(host);

        showNotice(ResourceIdBlockTwo.deviceCodeTitle);

        // Each emitted value is cast to String and replaces the shown code.
        getService(ResetCodePresenter.class).requestUnlockCode().M(code -> showCode((String) code));

        // With this controller as the click target, the view's back button arrives in onAction.
        codeView.setClickListener(this);
    }

    public final void showCode(String code) {
        codeView.setCode(code);
    }

    @Override
    public PageContentFragment getFragment() {
        return codeView;
    }

    @Override
    public void onAction(int resourceId) {
        // Back navigates, and the id still goes to the superclass afterwards.
        if (resourceId == R.id.backButton) {
            navigateBack();
        }

        super.onAction(resourceId);
    }
}
