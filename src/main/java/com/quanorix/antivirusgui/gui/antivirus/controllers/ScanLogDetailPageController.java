/*
 * Shows the details of one scan log item. The item travels as page parameters built by
 * createParams, stored serialized along with its concrete class name. onRestoreState uses that
 * name to read it back as the same type. onAttachToFragment then wires the fragment's list, sets
 * the header and action bar mode, and hands m_item to the fragment, so the item must be restored
 * before attach.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.logs.items.ScanTargetLogItem;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.ScanLogDetailPageFragment;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.logger.Logger;

@AnalyticsName("Antivirus scan log detail")
public class ScanLogDetailPageController extends ListPageController<ScanTargetLogItem> {
	/**
	 * Created with the controller, so getFragment returns it before attach.
	 */
	public ScanLogDetailPageFragment m_fragment = new ScanLogDetailPageFragment();
	public ScanLogItem m_item;

	@Override
	public ScanLogDetailPageFragment getFragment() {
		return m_fragment;
	}

	public static StateWriter<ControllerStateKey> createParams(ScanLogItem item) {
		StateWriter<ControllerStateKey> result = new StateWriter<ControllerStateKey>();
		writeLogParameter(result, item);
		return result;
	}

	/**
	 * The class name is stored because reading the item back needs its class; onSaveState reuses
	 * this, so saved state and initial parameters share one layout.
	 */
	public static void writeLogParameter(StateWriter<ControllerStateKey> params, ScanLogItem item) {
		params.writeSerializable(ControllerStateKey.CURRENT_ITEM_DATA, item);
		params.writeString(ControllerStateKey.CURRENT_ITEM_CLASS, item.getClass().getName());
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state) {
		writeLogParameter(state, m_item);
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state) {
		String classType = state.readString(ControllerStateKey.CURRENT_ITEM_CLASS);
		try {
			Class<? extends ScanLogItem> clazz = (Class<? extends ScanLogItem>) Class.forName(classType);
			m_item = state.readSerializable(ControllerStateKey.CURRENT_ITEM_DATA, clazz);
		} catch (ClassNotFoundException e) {
			Logger.error(ScanLogDetailPageController.class, "onRestoreState()", e);
			m_item = new ScanLogItem();
		}
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		// Connects the base list controller to the fragment's own list view.
		setListViewFragment(getFragment().getListViewFragment());

		setHeader(R.string.antivirus_scan_log_detail);
		getPageFrameFragment().getActionBar().setMode(ActionBarController.Mode.STANDARD);

		getFragment().setLogItem(m_item);
	}
}
