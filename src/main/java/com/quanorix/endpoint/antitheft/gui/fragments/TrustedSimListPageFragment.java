/*
 * Shows a page listing trusted SIM cards, with each row filled from the SIM's name and IMSI, plus
 * a control for loading the current SIM and a confirmation dialog for turning off SIM matching.
 * bindToView must run before the other methods, because it creates the list fragment and looks up
 * the load-current view that they use. Clicks on the load-current view and on the dialog both
 * reach the listener passed to setOnFragmentClickListener. The page registers itself as the view's
 * click handler and forwards that listener to the dialog.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;

import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.fragments.ConfirmDialogFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class TrustedSimListPageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<TrustedSim> {

	/**
	 * Created anew on each bindToView call, with this page as its data adapter, so it is null
	 * until the view is bound.
	 */
	public ListViewFragment<TrustedSim> m_trustedSimsListFragment;
	/**
	 * Created together with the page, but its title, text and cancel/remove buttons are only set
	 * in bindToView.
	 */
	public ConfirmDialogFragment m_disableSimMatching = new ConfirmDialogFragment();
	public View m_loadCurrent;

	public TrustedSimListPageFragment() {
		super();
		setContentLayoutId(R.layout.trusted_sim_list_page);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		View trustedSimsList = view.findViewById(R.id.trustedSimsList);
		m_trustedSimsListFragment = new SimpleListViewFragment<TrustedSim>(R.layout.trusted_sims_list_item, this);
		m_trustedSimsListFragment.bindToView(trustedSimsList);
		m_trustedSimsListFragment.setMultiSelect(true);
		m_trustedSimsListFragment.setShowDuplicitRecords(true);

		m_loadCurrent = view.findViewById(R.id.loadCurrentSim);
		m_loadCurrent.setOnClickListener(this);

		m_disableSimMatching.initialize(R.string.sim_matching_dialog_title, R.string.sim_matching_disable_info, CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_REMOVE);
	}

	public void confirmDisableSimMatching() {
		// The load-current view is passed to show, so this needs bindToView to have run first.
		m_disableSimMatching.show(m_loadCurrent);
	}

	public ListViewFragment<TrustedSim> getListViewFragment() {
		return m_trustedSimsListFragment;
	}

	@Override
	public void onDestroy() {
		// Closes the confirm dialog before the parent teardown runs. The null check covers the
		// public field having been cleared.
		if (m_disableSimMatching != null) {
			m_disableSimMatching.dismiss();
		}

		super.onDestroy();
	}

	public void setLoadCurrentVisible(boolean visible) {
		m_loadCurrent.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setOnFragmentClickListener(SimpleClickFragment.OnFragmentClickListener listener) {
		// The dialog gets the same listener as the page, so its button presses are handled
		// together with the page's own clicks.
		m_disableSimMatching.setOnFragmentClickListener(listener);
		super.setOnFragmentClickListener(listener);
	}

	@Override
	public void onBindItem(TrustedSim item, View itemView, IListViewFragment.BindingDirection bindingDirection) {
		ViewUtils.setText(itemView, R.id.listItemSimDescription, item.getName());
		ViewUtils.setText(itemView, R.id.listItemSimIdentificator, item.getIMSI());
		RTLHelper.revertView(itemView);
	}
}
