/*
 * Popup list for picking a phone contact group: show loads the groups, marks the current one and
 * opens the picker at the anchor, and onBindItem fills each row.
 */
package com.quanorix.antispamgui.antispam.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.antispam.R;
import com.quanorix.antispamgui.helpers.AntispamUIHelper;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commontools.common.entities.PhoneContactGroup;

import java.util.List;

public class ContactGroupPickerFragment extends BaseItemPickerFragment<PhoneContactGroup> {

	public ContactGroupPickerFragment() {
		super(R.layout.contact_group_picker_item);
	}

	public void show(View anchor, List<PhoneContactGroup> items, PhoneContactGroup currentGroup) {
		setItems(items);
		selectItem(currentGroup);
		setHeaderText(R.string.antispam_pick_contact_group);
		super.show(anchor);
	}


	/**
	 * The label is the group title plus its contact count, so a title Work with 3 contacts shows
	 * "Work (3)". The account line is hidden when the group has no account, and both branches set
	 * visibility, so no earlier state carries over.
	 */
	@Override
	public void onBindItem(PhoneContactGroup item, View layout, IListViewFragment.BindingDirection direction) {
		((TextView) layout.findViewById(R.id.label)).setText(
			String.format("%s (%d)", AntispamUIHelper.createContactGroupTitle(item), item.getCountContacts()));
		TextView viewAccount = (TextView) layout.findViewById(R.id.account);
		if (item.getAccount() == null) {
			viewAccount.setVisibility(View.GONE);
		} else {
			viewAccount.setVisibility(View.VISIBLE);
			viewAccount.setText(item.getAccount());
		}
	}


}
