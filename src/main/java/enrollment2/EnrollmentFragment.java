/*
 * Shows the first enrollment page, a layout with two buttons, and turns a click on either button
 * into a wizard event. ButtonsPresenter binds both buttons with itself as the click listener.
 * onAttachToFragment makes this controller the presenter's fragment-click listener.
 * onFragmentClick maps each button id to PARING_CODE_ENROLLMENT or URL_ENROLLMENT and fires it
 * through the controller stored by onWizardPageInit. In AntiTheftNavGraph these two events select
 * the AccessFragment branch or the InfoFragment branch.
 */
package enrollment2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.IWizardController;

public class EnrollmentFragment extends PageController implements IWizardSubPage {

    /**
     * Inner, non-static presenter tied to this controller; getFragment returns this same instance
     * every time.
     */
    public ButtonsPresenter adapter = new ButtonsPresenter();
    /**
     * Null until onWizardPageInit. onFragmentClick with either button id before then throws a
     * NullPointerException.
     */
    public IWizardController navigator = null;

    /**
     * AntiTheftNavGraph's enterOnAction calls match both events, so changing either constant
     * changes which branch the wizard takes.
     */
    public static final WizardEvent PARING_CODE_ENROLLMENT = new WizardEvent("paring_code_enrollment", true);
    public static final WizardEvent URL_ENROLLMENT = new WizardEvent("url_enrollment", true);

    @Override
    public void onAttachToFragment(PageFragment nav) {
        super.onAttachToFragment(nav);
        // Registered after super so that clicks on the presenter reach onFragmentClick below.
        adapter.setOnFragmentClickListener(this);
    }

    @Override
    public void onFragmentClick(int v) {

        // Ids other than the two buttons go to the base controller unchanged.
        if(v == R.id.pairingCodeButton) navigator.invokeWizardEvent(PARING_CODE_ENROLLMENT);
        else if(v == R.id.urlButton) navigator.invokeWizardEvent(URL_ENROLLMENT);
        else super.onFragmentClick(v);
    }

    @Override
    public void onWizardPageInit(IWizardController nav) {
        navigator = nav;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent action) {return true;}

    @Override
    public PageContentFragment getFragment() {return adapter;}

    public class ButtonsPresenter extends PageContentFragment {

        @Override
        public void bindToView(View view) {
            super.bindToView(view);
            view.findViewById(R.id.pairingCodeButton).setOnClickListener(this);
            view.findViewById(R.id.urlButton).setOnClickListener(this);
            RTLHelper.revertView(view);
        }

        public ButtonsPresenter() { super(R.layout.enrollment_options); }
    }

}
