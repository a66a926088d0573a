/*
 * Provides the view side of the MDM debug page. It inflates its layout, sets itself as the click
 * listener of ten buttons, and keeps three text views that the controller fills with command
 * results.
 */
package com.quanorix.mdmgui.gui.debug;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.mdmgui.R;

public class MDMDebugInfoPageFragment extends PageContentFragment {
	/**
	 * These fields stay null until bindToView runs, so calling any setter below earlier throws
	 * NullPointerException.
	 */
	public TextView m_mdmActionsMonitorText;
	public TextView m_mdmUnsentRequestsText;
	public TextView m_mdmUnfinishedTasksText;

	/**
	 * C'tor
	 */
	public MDMDebugInfoPageFragment() {
		super();

		setContentLayoutId(R.layout.mdm_debug_info_page);
	}

	@Override
	public void bindToView(final View view) {
		super.bindToView(view);
		// An id registered here only has an effect if the controller's onFragmentClick has a
		// branch for it. Otherwise only the base handler sees the click.
		view.findViewById(R.id.m_refreshMDMActionsButton).setOnClickListener(this);
		view.findViewById(R.id.m_getUnsentRequestsButton).setOnClickListener(this);
		view.findViewById(R.id.m_getUnfinishedTasksButton).setOnClickListener(this);
		view.findViewById(R.id.m_resetConnectionInfo).setOnClickListener(this);
		view.findViewById(R.id.m_clearStatistics).setOnClickListener(this);

		view.findViewById(R.id.m_activateButton).setOnClickListener(this);
		view.findViewById(R.id.m_scanButton).setOnClickListener(this);
		view.findViewById(R.id.m_messageButton).setOnClickListener(this);
		view.findViewById(R.id.m_sirenButton).setOnClickListener(this);
		view.findViewById(R.id.m_addTestRulesButton).setOnClickListener(this);

		// The casts assume the layout declares these ids as TextView. Any other widget type fails
		// with ClassCastException at bind time.
		m_mdmActionsMonitorText = (TextView) view.findViewById(R.id.m_mdmStatisticsText);
		m_mdmUnsentRequestsText = (TextView) view.findViewById(R.id.m_mdmUnsentRequestsText);
		m_mdmUnfinishedTasksText = (TextView) view.findViewById(R.id.m_mdmUnfinishedTasksText);
	}

	/**
	 * Sets text to the monitor text view
	 * @param text Text
	 */
	public void setMDMActionMonitorText(final String text) {
		m_mdmActionsMonitorText.setText(text);
	}

	/**
	 * Sets text to the unfinished tasks view
	 * @param text Text
	 */
	public void setMDMUnfinishedTasksText(final String text) {
		m_mdmUnfinishedTasksText.setText(text);
	}

	/**
	 * Sets text to the unsent request text view
	 * @param text Text
	 */
	public void setMDMUnsentRequestsText(final String text) {
		m_mdmUnsentRequestsText.setText(text);
	}
}
