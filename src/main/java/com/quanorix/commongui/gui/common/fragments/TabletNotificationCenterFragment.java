/*
 * Lays out the tablet notification center page: binding attaches the global status tile to the
 * same root view and finds the container that setInnerContent later fills.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorix.commoncore.R;

/**
 * Notification center page for tablets, with a global status tile and inner content
 */
public class TabletNotificationCenterFragment extends PageContentFragment {
	public ViewGroup m_content;

	public GlobalStatusTileFragment m_statusTileFragment;

	public TabletNotificationCenterFragment() {
		m_statusTileFragment = new GlobalStatusTileFragment();
		setContentLayoutId(R.layout.tablet_notification_center_page);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		// The status tile looks its views up inside this page's root, so they must be part of the
		// tablet notification center layout.
		m_statusTileFragment.bindToView(view);
		m_content = (ViewGroup) view.findViewById(R.id.notification_content);
	}

	public GlobalStatusTileFragment getStatusTileFragment() {
		return m_statusTileFragment;
	}

	public void setInnerContent(PageContentFragment content) {
		// Must follow bindToView, since m_content is null before it; clearing first keeps only one
		// inner content, which gets m_content as its container and no saved state.
		m_content.removeAllViews();
		content.onCreateView(LayoutInflater.from(m_content.getContext()), m_content, null);
	}

}
