package app.ui2;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Layout-only page. No views are wired here, so all behaviour comes from PageContentFragment.
 */
public class DefaultFragment extends PageContentFragment {

    public DefaultFragment() {
        setContentLayoutId(R.layout.default_page);
    }
}
