/*
 * Drives a page whose feature is switched on and off by a status switch. The controller receives
 * an event or command that reports the active state and a command that sets it. On attach it
 * mirrors the state into the switch and the description. Every toggle, whether from the user or
 * from toggleActiveSwitch, goes through onActiveSwitchToggled, which sends the command and then
 * either reloads the page status or clears it. While the feature is inactive, setPageStatus forces
 * UNDEFINED.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.commands.NoData;

public abstract class ActivablePageController extends PageController implements MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener,
		IEventHandler {

	public CmdCodeItem<Boolean, NoData> m_setActiveCommand;
	public CmdCodeItem m_activeChangedEvent;

	public ActivablePageController(CmdCodeItem activeStateChangedEvent, CmdCodeItem<Boolean, NoData> setActiveCommand) {
		m_activeChangedEvent = activeStateChangedEvent;
		m_setActiveCommand = setActiveCommand;
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		ActivableMenuPageFragment fragment = getFragment();
		fragment.setMenuClickListener(this);
		fragment.setMenuSwitchListener(this);
		fragment.setOnFragmentClickListener(this);

		boolean featureActive = isActive();
		fragment.setFeatureActive(featureActive);
		// Reads the state back from the fragment rather than featureActive, so the description
		// shows exactly when the switch is off.
		fragment.setFeatureDescriptionVisible(!fragment.isFeatureActive());

		if (featureActive) {
			onRefreshPage();
		}
	}

	/**
	 * Callback on page refresh.
	 */
	public void onRefreshPage() {

	}

	@Override
	public abstract ActivableMenuPageFragment getFragment();

	/**
	 * Returns whether protection is active.
	 */
	public boolean isActive() {
		// An event code is read from the last cached event data without sending anything, while a
		// command code is sent and its result used; both results are unboxed to boolean.
		return m_activeChangedEvent.isEvent() ? (boolean) CommandHelper.getLastEventData((CacheableEventCodeItem) m_activeChangedEvent)
				: (boolean) CommandHelper.send(m_activeChangedEvent).getResult();
	}

	@Override
	public void onMenuSwitchToggled(MenuItemStatusSwitchFragment fragment) {
		if (fragment.getMenuId() == R.id.menu_feature) {
			onActiveSwitchToggled(getFragment().isFeatureActive());
		}
	}

	public void onActiveSwitchToggled(boolean featureActive) {
		setActive(featureActive);
		getFragment().setFeatureDescriptionVisible(!featureActive);

		if (featureActive) {
			// explicitly request re-load of the page status
			reloadFromPageStatusEvent();
			onRefreshPage();
		} else {
			setPageStatus(ItemStatus.UNDEFINED);
		}
	}

	/**
	 * Activates/deactivates page feature.
	 *
	 * @param active true if feature is active, otherwise false
	 */
	public void setActive(boolean active) {
		CommandHelper.send(m_setActiveCommand, active);
	}

	@Override
	public void setPageStatus(ItemStatus pageStatus) {
		// isActive is queried on every call, so a status set after deactivation is replaced by
		// UNDEFINED.
		pageStatus = isActive() ? pageStatus : ItemStatus.UNDEFINED;
		super.setPageStatus(pageStatus);
	}

	public void toggleActiveSwitch(boolean status) {
		getFragment().setFeatureActive(status);
		onActiveSwitchToggled(status);
	}
}
