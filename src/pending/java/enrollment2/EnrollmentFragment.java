package enrollment2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class EnrollmentFragment extends PageController implements FlowHandler {

    public ButtonsPresenter adapter = new ButtonsPresenter();
    /**
     * Null until onAttach. onItemSelected with either button id before then throws a
     * NullPointerException.
     */
    public StepContext navigator = null;

    /**
     * The graph branches on these exact instances. Pairing code leads to AccessFragment and URL
     * leads to InfoFragment.
     */
    public static final WizardEvent PARING_CODE_ENROLLMENT = new WizardEvent("paring_code_enrollment", true);
    public static final WizardEvent URL_ENROLLMENT = new WizardEvent("url_enrollment", true);

    @Override
    public void onAttachToFragment(PageFragment nav) {
        super.onAttachToFragment(nav);
        adapter.setController(this);
    }

    @Override
    public void onAction(int v) {

        if(v == R.id.pairingCodeButton) navigator.proceed(PARING_CODE_ENROLLMENT);
        else if(v == R.id.urlButton) navigator.proceed(URL_ENROLLMENT);
        else super.onAction(v);
    }

    @Override
    public void onAttach(StepContext nav) {
        navigator = nav;
    }

    @Override
    public boolean accepts(IWizardEvent action) {return true;}

    @Override
    public PageContentFragment getFragment() {return adapter;}

    public class ButtonsPresenter extends PageContentFragment {

        @Override
        public void bindToView(View view) {
            super.bindToView(view);
            // The presenter itself is the click listener for both buttons.
            view.findViewById(R.id.pairingCodeButton).setOnClickListener(this);
            view.findViewById(R.id.urlButton).setOnClickListener(this);
            RTLHelper.revertView(view);
        }

        public ButtonsPresenter() { super(R.layout.enrollment_options); }
    }

}
