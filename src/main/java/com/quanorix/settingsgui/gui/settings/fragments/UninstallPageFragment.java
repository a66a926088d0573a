/*
 * Content fragment for the uninstall page; its only setup is choosing its layout in the
 * constructor.
 */
package com.quanorix.settingsgui.gui.settings.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.settings.R;

/**
 * Fragment for Uninstall page
 */
public class UninstallPageFragment extends PageContentFragment {
    public UninstallPageFragment() {
        setContentLayoutId(R.layout.settings_page_uninstall);
    }
}
