package app.forms;

import app.resources.ids.ScanLayouts;
import ui.BaseFragment;

/**
 * A layout-only page; all behaviour comes from BaseFragment.
 */
public class ConfigFragment extends BaseFragment
{
    public ConfigFragment()
    {
        setLayoutId(ScanLayouts.config);
    }
}
