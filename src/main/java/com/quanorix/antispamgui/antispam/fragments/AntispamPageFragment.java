/*
 * Antispam main menu page: bindToView wires the block-last-caller button, which starts disabled
 * with a default title and no status, and sets up the rules and history menu items.
 * updateBlockLastCallerButton then changes that button's state and texts, and it needs bindToView
 * to have run first.
 */
package com.quanorix.antispamgui.antispam.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.antispam.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.utilities.AccessRight;

public class AntispamPageFragment extends ActivableMenuPageFragment {

	public View m_blockLastCallerButton;


	public AntispamPageFragment() {
		setContentLayoutId(R.layout.antispam_page_main_menu);
	}

	public void bindToView(View view) {
		super.bindToView(view);
		setPremiumMenuFeature(R.string.menu_antispam, AccessRight.ADMIN);

		m_blockLastCallerButton = view.findViewById(R.id.antispam_block_last_communication);
		m_blockLastCallerButton.setOnClickListener(this);
		updateBlockLastCallerButton(false, GuiResources.getString(R.string.antispam_block_last_caller), null);


		initializeMenuItem(view.findViewById(R.id.antispam_rules), R.string.menu_rules, R.drawable.menu_icon_action);
		initializeMenuItem(view.findViewById(R.id.antispam_history), R.string.menu_history, R.drawable.menu_icon_document);
	}


	/**
	 * A null title or status hides that text view and clears its text, so no earlier text stays
	 * behind; enabled drives both clickability and the enabled look.
	 */
	public void updateBlockLastCallerButton(boolean enabled, String title, String status) {
		m_blockLastCallerButton.setClickable(enabled);
		m_blockLastCallerButton.setEnabled(enabled);

		TextView nameView = (TextView) m_blockLastCallerButton.findViewById(R.id.menu_item_name);
		nameView.setVisibility(title == null ? View.GONE : View.VISIBLE);
		nameView.setText(title == null ? "" : title);
		TextView statusView = (TextView) m_blockLastCallerButton.findViewById(R.id.menu_item_status);
		statusView.setVisibility(status != null ? View.VISIBLE : View.GONE);
		statusView.setText(status == null ? "" : status);

	}

}
