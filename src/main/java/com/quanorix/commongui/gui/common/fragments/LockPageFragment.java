/*
 * Shows a lock page whose content can be collapsed and restored. onCreateView inflates the layout
 * and keeps it in m_root, which temporaryDeactivate and unlock then use, so onCreateView must run
 * first.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.commands.IEventHandler;

public class LockPageFragment extends PageFragmentImp implements IEventHandler, View.OnClickListener {

	public View m_root;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent; the view is then bound and framed by an action bar with its
		// header shown.
		m_root = inflater.inflate(R.layout.page_lock, null);
		bindToView(m_root);

		ActionBarController controller = new ActionBarController(m_root);
		controller.setHeaderVisibility(true);
		setActionBar(controller);

		// Clicks on the action bar only take effect after temporaryDeactivate(true) makes it
		// clickable; onClick then restores the page.
		m_root.findViewById(R.id.action_bar).setOnClickListener(this);
		m_root.findViewById(R.id.action_bar).setClickable(false);

		return m_root;
	}

	@Override
	public void onClick(View v) {
		temporaryDeactivate(false);
	}

	@Override
	public boolean isBaseFrame() {
		return false;
	}

	@Override
	public void onDestroy() {
		clean();
	}

	public void temporaryDeactivate(boolean deactivate) {
		// From API 22, only the content and bottom bar are hidden and the content parent shrinks
		// to wrap content. Below that, the whole root is hidden.
		if (Tools.getAndroidVersion() >= 22) {
			m_root.findViewById(R.id.page_content).setVisibility(deactivate ? View.GONE : View.VISIBLE);
			m_root.findViewById(R.id.bottom_bar).setVisibility(deactivate ? View.GONE : View.VISIBLE);

			View pageContentParent = m_root.findViewById(R.id.page_content_parent);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageContentParent
					.getLayoutParams();
			layoutParams.height = deactivate ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
			pageContentParent.setLayoutParams(layoutParams);

			m_root.findViewById(R.id.action_bar).setClickable(deactivate);
		} else {
			m_root.setVisibility(deactivate ? View.GONE : View.VISIBLE);
		}
	}

	public void unlock() {
		// Clearing m_root after navigating back makes any later call do nothing.
		if (m_root != null) {
			navigateBack();
			m_root = null;
		}
	}

}
