/*
 * Shows a dialog with a fixed title, an OK button and a list of tip strings that the subclass
 * supplies through getPermissionTipList; a click on any button closes it.
 */
package com.quanorix.commongui.gui.common.permissions;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.SimpleStringListDialogFragment;

import java.util.List;

/**
 * Explain user how Android 6 permissions work.
 */
public abstract class PermissionsTipDialogController extends AbstractDialogController {
    /**
     * View of the window.
     */
    public SimpleStringListDialogFragment m_fragment = new SimpleStringListDialogFragment( R.layout.permissions_tip_dialog,
                                                                                           R.id.permission_tip_list,
                                                                                           R.layout.permissions_tip_item,
                                                                                           R.id.permission_tip );

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment() {
        super.onAttachToFragment();

        setHeaderText( R.string.permissions_title );
        showBottomButtons(
                null,
                CommonButtonBarButtons.BUTTON_OK );

        m_fragment.setProductNameVisible( false );
        // The list is read only once, at attach, so a subclass must have its data ready by then,
        // for example restored from saved state; later changes are not shown.
        m_fragment.setItems( getPermissionTipList() );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFragmentClick( int buttonId ) {
        super.onFragmentClick( buttonId );

        // The dialog is dismissed for every button id, after the base class has handled the click.
        m_fragment.dismissDialog();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SimpleStringListDialogFragment getFragment() {
        return m_fragment;
    }

    /**
     * @return list of permissions with tips how permission work
     */
    public abstract List<String> getPermissionTipList();
}
