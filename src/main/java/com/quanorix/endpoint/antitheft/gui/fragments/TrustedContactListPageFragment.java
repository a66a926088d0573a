/*
 * Shows trusted contacts in a multi-select list whose data adapter is this fragment. Each row gets
 * the contact's name and its phone numbers joined into one line.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;

import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class TrustedContactListPageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<TrustedContact>{

	public ListViewFragment<TrustedContact> m_trustedFriendsListFragment;

	public TrustedContactListPageFragment() {
		super();
		setContentLayoutId(R.layout.gui_trustedcontact_list_fragment);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);

		m_trustedFriendsListFragment = new SimpleListViewFragment<TrustedContact>(
				R.layout.trustedcontact_friend_item, this);

		m_trustedFriendsListFragment.bindToView(view.findViewById(R.id.trusted_persons_list));
		m_trustedFriendsListFragment.setMultiSelect(true);
		// setShowDuplicitRecords is set after bindToView, together with multi-select.
		m_trustedFriendsListFragment.setShowDuplicitRecords(true);
	}

	public ListViewFragment<TrustedContact> getListViewFragment() {
		return m_trustedFriendsListFragment;
	}

	@Override
	public void onBindItem(TrustedContact entity, View view, IListViewFragment.BindingDirection entityToItem) {

		ViewUtils.setText(view, R.id.trustedcontact_item_name, entity.getName());

		// The separator goes only between numbers: "111" and "222" become "111; 222", a single
		// number stays as it is, and an empty list gives an empty string.
		StringBuilder numbersSb = new StringBuilder();
		for (String number : entity.getPhoneNumbers()) {
			if (numbersSb.length() > 0) {
				numbersSb.append("; ");
			}
			numbersSb.append(number);
		}

		ViewUtils.setText(view, R.id.trustedcontact_new_numbers, numbersSb.toString());

		// revertView is applied to each row after its texts are set.
		RTLHelper.revertView(view);
	}
}
