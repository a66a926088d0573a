package com.quanorix.devicemanagementgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.fragments.ConfirmDialogFragment;
import com.quanorix.devicemanagementgui.gui.common.IGuiPasswordPolicyItem;
import com.quanorix.utilities.AccessRight;

import java.util.List;

/**
 * Screen lock control menu, presented as a complete page
 */
public class PasswordPolicyPageFragment extends PasswordPolicyPageBaseFragment {

	public View m_root;

	public PasswordPolicyPageFragment(List<IGuiPasswordPolicyItem> items) {
		super(items, 2131427527);
	}

	@Override
	public void bindToView(View view) {
		// super runs first so the policy items are initialized before the extra headers and menu
		// item are added.
		super.bindToView(view);

		initializeMenuHeader(view.findViewById(2131231124), 2131560291);
		initializeMenuItem(view.findViewById(2131231280), 2131560265, 0, AccessRight.ADMIN);
		initializeMenuHeader(view.findViewById(2131231123), 2131560290);
		// Used only as the anchor for the confirm dialog, so that dialog can be shown only after
		// bindToView.
		m_root = view;
	}

	public void showConfirmFactoryResetDialog(SimpleClickFragment.OnFragmentClickListener onClickListener) {
		ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
		// Offers cancel and enable; the caller's listener receives the click and decides what
		// follows.
		confirmDialog.initialize(2131560277, 2131560276,
			CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_ENABLE);
		confirmDialog.setOnFragmentClickListener(onClickListener);
		confirmDialog.show(m_root);
	}

}
