/*
 * Page content for the offline reset, which uses the fill-code layout, makes itself the click
 * listener of the bottom back button and formats the user code into the description text.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class OfflineResetAdminPasswordFragment extends PageContentFragment {

	public TextView m_code_desc;

	public OfflineResetAdminPasswordFragment() {
		setContentLayoutId(R.layout.reset_admin_password_no_inet_fill_code_layout);
	}

	@Override
	public void bindToView(View root) {
		super.bindToView(root);
		m_code_desc = (TextView) root.findViewById(R.id.code_desc);
		View back = root.findViewById(R.id.general_custom_button_back_bottom);
		back.setOnClickListener(this);
	}

	public void setUserCode(String code) {
		// Requires bindToView to have run first, since m_code_desc is assigned there.
		m_code_desc.setText(GuiResources.getString(R.string.rop_admin_code_admin_blocked_desc, code));
	}
}
