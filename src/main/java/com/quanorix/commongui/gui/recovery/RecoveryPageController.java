/*
 * Drives the recovery page. The constructor creates the fragment once, with the right from
 * getHighestAccessRight. On each attach the controller sets the header and registers itself as the
 * fragment's click and menu listener. Clicks are routed by view id: customer care opens a sub
 * page, clear data calls clearAndKillApp, uninstall sends a command, and any other id goes to the
 * base class.
 */
package com.quanorix.commongui.gui.recovery;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commongui.gui.common.controllers.CustomerCareFormPageControllerBase;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.AccessRight;

public class RecoveryPageController extends PageController
{
    public final RecoveryPageFragment m_fragment;

    public RecoveryPageController()
    {
        // getHighestAccessRight is called during construction, and a subclass may override it. It
        // sets the right needed for the clear-data and uninstall rows.
        m_fragment = new RecoveryPageFragment(getHighestAccessRight());
    }

    public AccessRight getHighestAccessRight()
    {
        return AccessRight.ADMIN;
    }

    public void navigateToCustomerCare()
    {
        navigateToSubPage(CustomerCareFormPageControllerBase.class, CustomerCareFormPageControllerBase.getOpenParams(true));
    }

    @Override
    public void onAttachToFragment(PageFragment fragment)
    {
        super.onAttachToFragment(fragment);
        fragment.setHeader(R.string.full_product_name);

        // Without these listeners, row clicks would never reach onFragmentClick.
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setMenuClickListener(this);
    }

    @Override
    public void onFragmentClick(int viewId)
    {
        if (viewId == R.id.customer_care_option)
        {
            navigateToCustomerCare();
        }
        else if (viewId == R.id.clear_data_option)
        {
            ApplicationComponents.getAndroidApi(Tools.class).clearAndKillApp();
        }
        else if (viewId == R.id.uninstall_option)
        {
            CommandHelper.send(CmdCode.UNINSTALL_APPLICATION);
        }
        else
        {
            // Ids that none of the branches above match fall back to the base handling.
            super.onFragmentClick(viewId);
        }
    }

    @Override
    public PageContentFragment getFragment()
    {
        return m_fragment;
    }
}
