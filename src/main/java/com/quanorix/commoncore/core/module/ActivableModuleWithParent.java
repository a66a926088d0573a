/*
 * Makes a module active only when both its own activation setting and its parent's state say so. A
 * subclass supplies a code item for the parent state: if it is an event, the last cached event
 * data is read; otherwise the command is sent and its result used. When it is an event, onInit
 * also subscribes to it, so parent changes re-run applyActiveState.
 */
package com.quanorix.commoncore.core.module;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.settings.SettingKeyItem;

/**
 * Module activability is dependent on its parent module state.
 */
public abstract class ActivableModuleWithParent extends ActivableModuleBase {

	public EventCodeItem<Boolean> getParentActiveChangeEvent() {
		AbstractCodeItem codeItem = getParentActiveGetterCommand();
		// Returns null for a command getter, so no subscription is made for it.
		return (codeItem != null && codeItem.isEvent()) ? (EventCodeItem<Boolean>)codeItem : null;
	}

	public ActivableModuleWithParent(SettingKeyItem<Boolean> activationSettings, CacheableEventCodeItem<Boolean> activeStateChangedEvent, CmdCodeItem<Boolean, NoData> setActiveCommand) {
		super(activationSettings, activeStateChangedEvent, setActiveCommand);
	}

	public abstract CmdCodeItem getParentActiveGetterCommand();

	public boolean isParentActive() {
		CmdCodeItem activeGetterCommand = getParentActiveGetterCommand();
		// With no parent getter the parent counts as active.
		boolean res = true;

		if (activeGetterCommand != null) {
			if (activeGetterCommand.isEvent()) {
				// The cast unboxes the cached data, so the event must already carry a Boolean when
				// this runs.
				res = (boolean)getCommandProvider().getLastEventData((CacheableEventCodeItem) activeGetterCommand);
			} else {
				res = (boolean)getCommandProvider().send(activeGetterCommand).getResult();
			}
		}
		return res;
	}

	@Override
	public boolean isActive() {
		return super.isActive() && isParentActive();
	}

	@Override
	public void onInit() {
		// The base init applies the initial state, reading the parent state directly, before this
		// subscription exists.
		super.onInit();

		if (getParentActiveChangeEvent() != null)
			//noinspection unchecked
			getCommandProvider().registerRuntimeHandler(this, EventCode.MODULE_STATE_CHANGED, getParentActiveChangeEvent());
	}

	/**
	 * Handles state change of the parent module. Registered in {@link #onInit()} for the event
	 * returned by {@link #getParentActiveGetterCommand()}.
	 */
	@Handler(declaredIn = EventCode.class, key = "MODULE_STATE_CHANGED")
	public void onParentModuleStateChanged(Boolean parentActive) {
		// The argument is not used; isParentActive re-reads the parent state.
		applyActiveState();
	}
}
