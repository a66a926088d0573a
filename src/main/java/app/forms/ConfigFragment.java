package app.forms;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * A layout-only page; all behaviour comes from PageContentFragment.
 */
public class ConfigFragment extends PageContentFragment
{
    public ConfigFragment()
    {
        setContentLayoutId(R.layout.config);
    }
}
