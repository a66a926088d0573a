/*
 * Keeps a module's active state in step with a boolean activation setting, combined with
 * isEnabled(). Every change goes through applyActiveState, which runs on init, on a change of that
 * setting, on a feature-set change and on the set-active command. It computes the new state,
 * returns early if nothing changed, runs the activate or deactivate hook, switches handling of the
 * registered activable commands and posts the state-changed event. m_isActive holds the last
 * applied state.
 */
package com.quanorix.commoncore.core.module;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Module whose active state is driven by an activation setting.
 * Posts the active state changed event after each state change.
 */
public abstract class ActivableModuleBase extends ModuleBase implements IActivableModule, ISettingsChangeListener {

	public EventCodeItem<Boolean> m_activeStateChanged;
	public SettingKeyItem<Boolean> m_activationSettings;
	/**
	 * Null until the first applyActiveState call, so that first call always runs a hook and posts
	 * the event, even when the module starts inactive.
	 */
	public Boolean m_isActive;
	public CmdCodeItem<Boolean, NoData> m_setActiveCommand;
	public List<CmdCodeItem> m_activableCommands = new ArrayList<>();

	public ActivableModuleBase(SettingKeyItem<Boolean> activationSettings, EventCodeItem<Boolean> activeStateChangedEvent, CmdCodeItem<Boolean, NoData> setActiveCommand) {
		m_activationSettings = activationSettings;
		m_activeStateChanged = activeStateChangedEvent;
		m_setActiveCommand = setActiveCommand;
	}

	public void applyActiveState() {
		// Example: setting true but isEnabled() false gives false, so a subclass can force the
		// module off.
		boolean newActiveState = isActive() && isEnabled();

		if (m_isActive != null && newActiveState == m_isActive) {
			return;
		}

		m_isActive = newActiveState;

		// Activation runs the hook before enabling the commands, and deactivation disables them
		// before its hook, so activable command handlers only run while the module is active.
		if (m_isActive) {
			onActivate();
			setActivableCommandsActiveState(true);
		} else {
			setActivableCommandsActiveState(false);
			onDeactivate();
		}

		// notify interested parties
		if (m_activeStateChanged != null) {
			getCommandProvider().postEvent(m_activeStateChanged, m_isActive);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "FEATURE_SET_CHANGED")
	public void handleFeatureSetChanged(FeatureSet featureSet) {
		applyActiveState();
	}

	/**
	 * Subclasses may override to keep the module inactive regardless of its setting.
	 */
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isActive() {
		return SettingsHelper.get(m_activationSettings);
	}

	@Override
	public void onDeactivate() {
	}

	@Override
	public void onActivate() {
	}

	@Override
	public void onInit() {

		if (m_activationSettings != null)
			SettingsHelper.registerSettingsChangeListener(m_activationSettings, this);

		if (m_setActiveCommand != null)
			getCommandProvider().registerRuntimeHandler(this, CmdCode.MODULE_SET_ACTIVE, m_setActiveCommand);

		// Runs after the listener and command handler are registered and before the base init.
		applyActiveState();

		super.onInit();
	}

	@Override
	public void onSettingChanged(SettingKeyItem<?> key, Object oldValue, SettingsChangeType type) {
		// Changes to any other setting key are ignored.
		if (key.equals(m_activationSettings)) {
			applyActiveState();
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "MODULE_SET_ACTIVE")
	public void setModuleActive(Boolean value) {
		SettingsHelper.set(m_activationSettings, value);
		// Applies the new value here; a repeated call with an unchanged state returns without
		// running hooks or posting again.
		applyActiveState();
	}

	public void setActivableCommands(CmdCodeItem... commands) {
		// Appends, keeping duplicates; commands added while active are only switched at the next
		// state change.
		m_activableCommands.addAll(Arrays.asList(commands));
	}

	public final void setActivableCommandsActiveState(boolean value) {
		for (CmdCodeItem cmd : m_activableCommands) {
			getCommandProvider().setCommandHandlingActive(this, cmd, value);
		}
	}

}
