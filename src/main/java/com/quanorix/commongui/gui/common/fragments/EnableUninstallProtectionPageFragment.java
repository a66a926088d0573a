/*
 * Page whose only job is to show the uninstall protection layout.
 */
package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commoncore.R;

public class EnableUninstallProtectionPageFragment extends PageContentFragment {
    public EnableUninstallProtectionPageFragment() {
        setContentLayoutId(R.layout.uninstall_protection_page);
    }
}
