package enrollment2;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.FragmentContract;

import navigation.Action;
import app.base3.BaseScreen;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class SimpleFragment extends BaseScreen implements FlowHandler {

    public PageContentFragment presenter = new PageContentFragment(R.layout.success_section);

    @Override
    public void attachFragment(FragmentContract fragment) {
        super.attachFragment(fragment);
        var directView = fragment.getViewHolder();

        // Back navigation is off, so this final screen cannot be left backwards.
        directView.setBackNavigationEnabled(false);
        presenter.setController(this);
    }

    /**
     * The step context is not kept, so this screen never advances the flow itself.
     */
    @Override
    public void onAttach(StepContext nav) {
    }

    @Override
    public boolean accepts(Action action) {return true;}

    @Override
    public PageContentFragment getPresenter() {return presenter;}

}
