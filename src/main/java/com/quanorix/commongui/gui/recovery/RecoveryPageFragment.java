/*
 * Recovery menu page with three rows. The constructor stores the access right passed in by the
 * controller. bindToView applies that right to the clear-data and uninstall rows, while the
 * customer care row has no required right.
 */
package com.quanorix.commongui.gui.recovery;

import com.quanorix.commoncore.R;
import android.view.View;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.utilities.AccessRight;

/**
 * Recovery page fragment.
 *
 */
public class RecoveryPageFragment extends MenuPageFragment
{
    public AccessRight m_accessRight;

    public RecoveryPageFragment(AccessRight requiredAccessRight)
    {
        setContentLayoutId(R.layout.recovery_page);
        // Read only in bindToView, so changing this field later does not affect rows that are
        // already bound.
        m_accessRight = requiredAccessRight;
    }

    @Override
    public void bindToView(View v)
    {
        super.bindToView(v);

        initializeMenuItem(v.findViewById(R.id.customer_care_option), R.string.customer_care, R.drawable.menu_icon_customer_care_form);
        getMenuItemStatus(R.id.customer_care_option).setStatusText(R.string.customer_care_customer_form_description);
        // initializeMenuItem returns the item, which lets the required right be chained onto the
        // row it just set up.
        initializeMenuItem(v.findViewById(R.id.clear_data_option), R.string.clear_data, R.drawable.menu_icon_remove)
                .setRequiredAccessRight(m_accessRight);
        initializeMenuItem(v.findViewById(R.id.uninstall_option), R.string.menu_uninstall, R.drawable.menu_icon_settings_uninstall)
                .setRequiredAccessRight(m_accessRight);
    }
}
