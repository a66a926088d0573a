package app.ui2;

import app.resources.ids.ScanLayouts;
import app.ui8.BaseFragment;

/**
 * Layout-only page. No views are wired here, so all behaviour comes from BaseFragment.
 */
public class DefaultFragment extends BaseFragment {

    public DefaultFragment() {
        setLayoutId(ScanLayouts.defaultPage);
    }
}
