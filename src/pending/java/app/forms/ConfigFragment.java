package app.forms;

import com.quanorix.app.endpointsecurity.R;

import ui.BaseFragment;

/**
 * A layout-only page; all behaviour comes from BaseFragment.
 */
public class ConfigFragment extends BaseFragment
{
    public ConfigFragment()
    {
        setLayoutId(R.layout.config);
    }
}
