/*
 * Menu item that shows a star checkbox, checked or unchecked from the item's status whenever
 * setStatus runs after the base status handling.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.CheckBox;


/**
 * Menu item with status and star support
 *
 */
public class MenuItemStatusStarFragment extends MenuItemStatusFragment {
    public CheckBox m_starCheckBox;

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        m_starCheckBox = (CheckBox) view.findViewById(R.id.menu_item_star);
    }

    @Override
    public void setStatus(MenuItemStatus status) {
        super.setStatus(status);

        // NORMAL checks the star; ATTENTION_REQUIRED and DISABLED uncheck it; INFORMATION,
        // SECURITY_RISK and REMOVED leave it as it was.
        switch (status) {
        case NORMAL:
            m_starCheckBox.setChecked(true);
            break;
        case ATTENTION_REQUIRED:
        case DISABLED:
            m_starCheckBox.setChecked(false);
            break;
        }
    }

}
