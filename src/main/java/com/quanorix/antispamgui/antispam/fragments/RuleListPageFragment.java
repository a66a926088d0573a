/*
 * Shows antispam rules in a multi-select list and acts as that list's data adapter: onBindItem
 * turns each AntispamRule into a row icon, a title and an optional status line. Group rules look
 * up their group in a map keyed by id, which setContactGroups fills. Until it is filled, the map
 * is empty, so group rows show no title. Two owner buttons use this fragment as their click
 * listener. The select* methods mark one of them selected, and the show* methods reveal the owner
 * bar and the admin note.
 */
package com.quanorix.antispamgui.antispam.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quanorix.antispam.R;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamgui.helpers.AntispamUIHelper;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment.BindingDirection;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment.IDataAdapter;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.entities.PhoneContactGroup;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleListPageFragment extends PageContentFragment implements IDataAdapter<AntispamRule> {
	public SimpleListViewFragment<AntispamRule> m_rulesListFragment;
	public LinearLayout m_rulesOwnerBar;
	public Button m_userRulesButton;
	public Button m_adminRulesButton;
	public View m_adminRulesNote;
	/**
	 * Starts empty rather than null, so lookups in onBindItem simply return null before
	 * setContactGroups is called.
	 */
	public Map<Integer, PhoneContactGroup> m_contactGroups = Collections.emptyMap();

	public RuleListPageFragment() {
		super();

		setContentLayoutId(R.layout.antispam_page_rules_list);
	}

	@Override
	public void bindToView(View contentView) {
		super.bindToView(contentView);

		// Each row uses the status menu-item layout, and this fragment supplies the row binding
		// through IDataAdapter.
		m_rulesListFragment = new SimpleListViewFragment<AntispamRule>(R.layout.menu_item_status_no_divider, this);
		m_rulesListFragment.setEmptyListLayout(R.layout.antispam_rule_list_empty);
		m_rulesListFragment.bindToView(contentView.findViewById(R.id.list_layout));
		m_rulesListFragment.setMultiSelect(true);

		m_adminRulesNote = contentView.findViewById(R.id.admin_rules_note);
		m_rulesOwnerBar = (LinearLayout) contentView.findViewById(R.id.rules_owner_bar);

		m_userRulesButton = (Button) contentView.findViewById(R.id.user_defined_button);
		m_userRulesButton.setOnClickListener(RuleListPageFragment.this);

		m_adminRulesButton = (Button) contentView.findViewById(R.id.admin_defined_button);
		m_adminRulesButton.setOnClickListener(RuleListPageFragment.this);
	}

	@Override
	public void onBindItem(AntispamRule changedDataModel, View containerView, BindingDirection refreshDirection) {
		String title = null;
		String type = null;

		// A rule type not listed here leaves both title and type null, so the row shows no status
		// line.
		switch (changedDataModel.getRuleType()) {
		case AntispamRule.RULE_TYPE_ALL_UNKNOWN:
			title = GuiResources.getString(R.string.antispam_all_unknown);
			break;
		case AntispamRule.RULE_TYPE_ALL_KNOWN:
			title = GuiResources.getString(R.string.antispam_all_known);
			break;
		case AntispamRule.RULE_TYPE_ALL_NUMBERS:
			title = GuiResources.getString(R.string.antispam_all);
			break;
		case AntispamRule.RULE_TYPE_ANONYMOUS:
			title = GuiResources.getString(R.string.antispam_anonymous);
			break;
		case AntispamRule.RULE_TYPE_PERSON: {
			title = changedDataModel.getPersonName();
			type = buildNumbersString(changedDataModel);
			break;
		}
		case AntispamRule.RULE_TYPE_GROUP:
			// If the group id is not in the map, title and type stay null and the status line is
			// hidden.
			PhoneContactGroup group = m_contactGroups.get(changedDataModel.getContactGroupId());
			if (group != null) {
				title = StringUtils.format("%s (%d)", AntispamUIHelper.createContactGroupTitle(group),
						group.getCountContacts());
				type = StringUtils.format("%s ", group.getAccount());
			}
			break;
		}

		// Block rules get the block icon; every other rule gets the allow icon.
		boolean isBlock = changedDataModel.isBlock();
		containerView.findViewById(R.id.menu_item_icon).setBackgroundResource(
				isBlock ? R.drawable.menu_icon_action_block : R.drawable.menu_icon_action_allow);

		ViewUtils.setText(containerView, R.id.menu_item_name, title);
		// Hidden for both null and "" types, such as a person with no numbers. The text is still
		// set for "", but only skipped for null.
		containerView.findViewById(R.id.menu_item_status).setVisibility(
				StringUtils.isNullOrEmpty(type) ? View.GONE : View.VISIBLE);
		if (type != null) {
			ViewUtils.setText(containerView, R.id.menu_item_status, type);
		}

		RTLHelper.revertView(containerView);
	}

	/**
	 * Joins the numbers with "; ": ["123", "456"] gives "123; 456", one number gives just that
	 * number, and an empty list gives "".
	 */
	public final String buildNumbersString(AntispamRule rule) {
		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;
		for (String number : rule.getPersonNumbers()) {
			if (!isFirst) {
				sb.append("; ");
			}
			sb.append(number);

			isFirst = false;
		}

		return sb.toString();
	}

	public SimpleListViewFragment<AntispamRule> getListViewFragment() {
		return m_rulesListFragment;
	}

	/**
	 * The two selection methods set opposite states, so exactly one owner button appears selected.
	 */
	public void selectAdminDefinedRulesButton() {
		m_adminRulesButton.setSelected(true);
		m_userRulesButton.setSelected(false);
	}

	public void selectUserDefinedRulesButton() {
		m_adminRulesButton.setSelected(false);
		m_userRulesButton.setSelected(true);
	}

	/**
	 * Replaces the whole map, so groups from an earlier call are dropped. If two groups share an
	 * id, the later one in the list wins.
	 */
	public void setContactGroups(List<PhoneContactGroup> contactGroups) {
		m_contactGroups = new HashMap<Integer, PhoneContactGroup>();
		for (PhoneContactGroup group : contactGroups) {
			m_contactGroups.put(group.getId(), group);
		}
	}

	public void showAdminRulesEmptyListNote() {
		m_adminRulesNote.setVisibility(View.VISIBLE);
	}

	public void showRulesOwnerBar() {
		m_rulesOwnerBar.setVisibility(View.VISIBLE);
	}
}
