/*
 * Controls the final success page built from the success_section layout. On attach it disables
 * back navigation in the action bar and binds the presenter to this controller. onAttach ignores
 * the StepContext, so this page never advances the wizard itself, and accepts returns true for
 * every event.
 */
package enrollment2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class SimpleFragment extends PageController implements FlowHandler {

    public PageContentFragment presenter = new PageContentFragment(R.layout.success_section);

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        var directView = fragment.getActionBar();

        directView.setBackNavigationEnabled(false);
        presenter.setController(this);
    }

    @Override
    public void onAttach(StepContext nav) {
    }

    @Override
    public boolean accepts(IWizardEvent action) {return true;}

    @Override
    public PageContentFragment getFragment() {return presenter;}

}
