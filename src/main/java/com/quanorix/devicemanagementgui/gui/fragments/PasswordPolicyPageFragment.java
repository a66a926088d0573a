/*
 * Shows the password policy menu as a full page. The base class lays out and sets up the rows for
 * each item. This class adds the settings and requirements headers and the complex password row,
 * and keeps the root view for the confirmation dialog. showConfirmFactoryResetDialog uses m_root,
 * so it must come after bindToView.
 */
package com.quanorix.devicemanagementgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.fragments.ConfirmDialogFragment;
import com.quanorix.devicemanagementgui.R;
import com.quanorix.devicemanagementgui.gui.common.IGuiPasswordPolicyItem;
import com.quanorix.utilities.AccessRight;

import java.util.List;

/**
 * Screen lock control menu, presented as a complete page
 */
public class PasswordPolicyPageFragment extends PasswordPolicyPageBaseFragment {

	public View m_root;

	public PasswordPolicyPageFragment(List<IGuiPasswordPolicyItem> items) {
		super(items, R.layout.device_management_page_password_policy);
	}

	@Override
	public void bindToView(View view) {
		// Super runs first so that the rows for each item exist before the extra headers and row
		// are added.
		super.bindToView(view);

		initializeMenuHeader(view.findViewById(R.id.password_policy_header_settings), R.string.password_policy_settings);
		initializeMenuItem(view.findViewById(R.id.menu_item_complex_password_policy), R.string.password_complex_settings, 0, AccessRight.ADMIN);
		initializeMenuHeader(view.findViewById(R.id.password_policy_header_requirements), R.string.password_policy_requirements);
		m_root = view;
	}

	public void showConfirmFactoryResetDialog(SimpleClickFragment.OnFragmentClickListener onClickListener) {
		ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
		// Offers Cancel and Enable buttons. The caller's listener receives the click and decides
		// what happens next.
		confirmDialog.initialize(R.string.password_policy_confirm_title, R.string.password_policy_confirm_text,
			CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_ENABLE);
		confirmDialog.setOnFragmentClickListener(onClickListener);
		confirmDialog.show(m_root);
	}

}
