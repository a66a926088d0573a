package com.quanorix.antitheftcore.core.modules;

import android.Manifest;
import android.annotation.SuppressLint;

import com.quanorix.antitheftcore.androidapi.SimStateMonitor;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.common.GuiEventCode;
import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule.SimState;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.debug.SimStateDebugMonitor;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commoncore.core.module.ActivableModuleWithParent;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for taking appropriate actions when SIM card is changed, removed, ... - locking device, sending warnings, ...
 * <p/>
 * This module is activated by the simMatching active setting.
 *
 */
public abstract class AntitheftSimMatchingModuleBase extends ActivableModuleWithParent {
	public String m_lastIMSI = null;
	/**
	 * -1 means no SIM absence is recorded; isLastAbsentSimTimeAssigned tests for exactly this
	 * value.
	 */
	public long m_lastAbsentSimTime = -1;
	/**
	 * Set when an absent-SIM lock is unlocked while the SIM is still missing, so absence does not
	 * relock. Only a ready SIM (handleSimStateReady) clears it again.
	 */
	public boolean m_isAbsentSimUnlocked = false;
	public boolean m_activeSimMatching;

	public AntitheftSimMatchingModuleBase() {
		super(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING, AntitheftEventCode.ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED,
				AntitheftCoreCmdCode.ANTITHEFT_SET_SIM_MATCHING_ACTIVE);
	}

	/**
	 * Adds SIM card to list of trusted ones.
	 *
	 * @param sim SIM card to add.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_ADD_TRUSTED_SIM")
	public static void addTrustedSim(TrustedSim sim) {
		SettingsHelper.addList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST, sim);
	}

	/**
	 * Gets number of trusted SIM cards.
	 *
	 * @return Number of trusted SIM cards.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_GET_COUNT_TRUSTED_SIMS")
	public static int getCountTrustedSims() {
		return SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST).size();
	}

	/**
	 * Gets IMSI of current SIM card if any currently in device.
	 *
	 * @return IMSI of current SIM card.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_GET_CURRENT_SIM_IMSI")
	public static String getImsiCurrentSim() {
		return AndroidApiServiceManager.get(SubscriberIdentityModule.class).getSafeIMSI();
	}

	/**
	 * Gets trusted SIM card with index.
	 *
	 * @param index Index of desired SIM card.
	 * @return Desired trusted SIM card.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_GET_TRUSTED_SIM")
	private TrustedSim getTrustedSims(int index) {
		return SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST).get(index);
	}

	/**
	 * Is current SIM card ready?
	 *
	 * @return true if current SIM card is ready, false otherwise.
	 */
	@SuppressLint("MissingPermission")
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_IS_CURRENT_SIM_READY")
	public static boolean handleIsCurrentSimReady() {
		// An empty IMSI counts as not ready whatever the SIM state says.
		return !"".equals(getImsiCurrentSim()) && ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).isSimReady();
	}

	/**
	 * Is current SIM card from list of trusted ones? Trusted SIM cards without IMSI are removed from the list.
	 *
	 * @return True if current SIM card is in list of trusted ones, false otherwise.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_IS_CURRENT_SIM_TRUSTED")
	public static boolean isCurrentSimTrusted() {

		// Without READ_PHONE_STATE the SIM is never reported as trusted.
		if (PermissionsHelper.checkPermissions(Manifest.permission.READ_PHONE_STATE)) {
			String imsi = AndroidApiServiceManager.get(SubscriberIdentityModule.class).getSafeIMSI();

			if (!StringUtils.isNullOrEmpty(imsi)) {
				// Iterates a copy because entries without an IMSI are removed from the stored list
				// inside this loop.
				ArrayList<TrustedSim> trustedSims = new ArrayList<TrustedSim>(getTrustedSims());

				for (TrustedSim trustedSim : trustedSims) {
					if (StringUtils.isNullOrEmpty(trustedSim.getIMSI())) {
						// This query also changes settings: trusted entries with no IMSI are
						// dropped and never match.
						SettingsHelper.removeList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST, trustedSim);
					} else {
						if (imsi.equals(trustedSim.getIMSI())) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Handles event when device is unlocked.
	 *
	 * @param lockReason Device lock reason of device lock which was active.
	 */
	@Handler(declaredIn = EventCode.class, key = "DEVICE_UNLOCKED")
	private void onDeviceUnlock(int lockReason) {
		DebugEventsHelper.closeDebugCase(SimStateDebugMonitor.class, SimStateDebugMonitor.UNLOCK_DEVICE, lockReason);

		// Reasons 1 and 2 are the values lockDevice receives for an absent SIM and an untrusted
		// SIM. Other reasons are ignored here.
		switch (lockReason) {
			// device was locked because of absent SIM card
			case 1:
				// If the SIM is still absent at unlock, the flag stops the re-evaluation below
				// from locking again at once.
				m_isAbsentSimUnlocked = AndroidApiServiceManager.get(SubscriberIdentityModule.class)
						.getSIMState() == SubscriberIdentityModule.SimState.ABSENT;

				onSimStateChanged();
				break;

			// device was locked because of unknown SIM card
			case 2:
				// Only tells the GUI about a ready, untrusted SIM. It does not lock again here.
				if (AndroidApiServiceManager.get(SubscriberIdentityModule.class).getSIMState() == SubscriberIdentityModule.SimState.READY) {
					if (!isCurrentSimTrusted()) {
						CommandHelper.send(GuiEventCode.UNKNOWN_SIM_INSERTED);
					}
				}

				break;
		}
	}

	/**
	 * Handles event when delay between absent of SIM card and check of SIM card elapsed.
	 */
	@Handler(declaredIn = AntitheftEventCode.class, key = "ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED")
	private void onPreventiveLockDelayElapsed() {
		SimState currentSimState = AndroidApiServiceManager.get(SubscriberIdentityModule.class).getSIMState();

		if (currentSimState == SimState.ABSENT) {
			// Forgetting the IMSI makes a reinserted SIM be checked against the trusted list
			// again, even if it is the same card.
			m_lastIMSI = null;
		}

		onSimStateChanged();
	}

	/**
	 * Event handler of SIM state changing.
	 */
	@Handler(declaredIn = EventCode.class, key = "SIM_STATE_CHANGED")
	private void onSimStateChanged() {
		// Also reached from onInit, resetActualData and the unlock handler, so an inactive module
		// ignores all of these.
		if (!isActive()) {
			return;
		}

		SubscriberIdentityModule phoneModule = AndroidApiServiceManager.get(SubscriberIdentityModule.class);
		SimState currentSimState = phoneModule.getSIMState();

		DebugEventsHelper.logDebugEvent(SimStateDebugMonitor.class, SimStateDebugMonitor.CURRENT_SIM_STATE, currentSimState);

		switch (currentSimState) {
			case UNKNOWN:
				Logger.verbose(AntitheftSimMatchingModuleBase.class, "onSimStateChanged() UNKNOWN sim state");
				// Resets absence timing, so a later ABSENT starts a new 30-second window.
				clearLastAbsentSimTime();
				break;
			case READY:
				handleSimStateReady();
				break;
			case ABSENT:
				handleSimStateAbsent();
				break;
			case LOCKED:
				// A locked (PIN) SIM counts as present, so any pending absent-SIM lock is
				// cancelled.
				cancelPreventiveLock();
				clearLastAbsentSimTime();
				break;
			default:
				break;
		}
	}

	/**
	 * Removes SIM card from list of trusted ones.
	 *
	 * @param sim SIM card to remove.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_REMOVE_TRUSTED_SIM")
	public static void removeTrustedSim(TrustedSim sim) {
		SettingsHelper.removeList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST, sim);
	}

	/**
	 * Updates desired SIM card in list of trusted ones. Desired SIM card should have already been added.
	 *
	 * @param sim New SIM card data which will be associated with input SIM card.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_UPDATE_TRUSTED_SIM")
	public static void updateTrustedSim(TrustedSim sim) {
		SettingsHelper.updateList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST, sim);
	}

	/**
	 * Handles event when device was locked.
	 *
	 * @param reason Reason of device locking.
	 */
	@Handler(declaredIn = EventCode.class, key = "DEVICE_LOCKED")
	public abstract void handleDeviceLocked(int reason);

	/**
	 * Calculates time elapsed since the SIM card absence was first noticed.
	 *
	 * @return Millis elapsed since last saved absent SIM time.
	 */
	public final long calculatePreventiveLockDelay() {
		Tools tools = AndroidApiServiceManager.get(Tools.class);
		// Meaningful only after markLastAbsentSimTime. With the -1 sentinel the result would be
		// the current time plus one.
		return tools.getTimeInMiliseconds() - m_lastAbsentSimTime;
	}

	/**
	 * Cancel wrong SIM state detection timeout.
	 */
	public final void cancelPreventiveLock() {
		// Reason 1 matches the absent-SIM lock. Both that lock and its pending timer are
		// cancelled.
		CommandHelper.send(CmdCode.DEVICE_LOCK_CANCEL_LOCK_FOR_REASON, Integer.valueOf(1));
		SchedulerServiceModule schedulerModule = ServiceModulesManager.get(SchedulerServiceModule.class);
		schedulerModule.cancelSchedule(AntitheftEventCode.ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED);
	}

	/**
	 * Clean preventive lock delay time.
	 */
	public final void clearLastAbsentSimTime() {
		m_lastAbsentSimTime = -1;
	}

	/**
	 * Handles SIM state absence.
	 */
	public final void handleSimStateAbsent() {
		if (shouldAbsentSimBeLocked()) {
			// Only the first absence is timestamped, so the delay counts from when the SIM first
			// went missing.
			markLastAbsentSimTime();
			long preventiveLockDelay = calculatePreventiveLockDelay();

			// lock only after the SIM card has been absent for 30 seconds
			if (preventiveLockDelay < 30000L) {
				// The remaining time is passed as the delay. Example: missing 10 s gives a
				// recheck 20 s later, at 30 s; 30000 >= 30000, so it locks.
				schedulePreventiveLock(30000L - preventiveLockDelay);
			} else {
				lockDevice(1);
			}

			Logger.verbose(AntitheftSimMatchingModuleBase.class, "onSimStateChanged() ABSENT sim state");
		}
	}

	/**
	 * Handles SIM state - ready.
	 */
	@SuppressLint("MissingPermission")
	public final void handleSimStateReady() {
		if (PermissionsHelper.checkPermissions(Manifest.permission.READ_PHONE_STATE)) {
			SubscriberIdentityModule subscriberIdentityModule = AndroidApiServiceManager.get(SubscriberIdentityModule.class);
			// A ready SIM ends any absent-SIM countdown and its timing.
			cancelPreventiveLock();
			clearLastAbsentSimTime();

			String currentIMSI = subscriberIdentityModule.getSafeIMSI();
			// Only a non-empty IMSI that differs from the last one is checked. Repeated READY
			// events for the same card do not relock after the user unlocked.
			if (!"".equals(currentIMSI) && !currentIMSI.equals(m_lastIMSI)) {
				m_lastIMSI = currentIMSI;
				List<TrustedSim> trustedSims = SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST);

				// With no trusted SIMs, any SIM is accepted.
				if (trustedSims.size() > 0 && !isCurrentSimTrusted()) {
					lockDevice(2);
					CommandHelper.fireEvent(AntitheftEventCode.UNKNOWN_SIM_IN_USE, currentIMSI);
					Logger.verbose(AntitheftSimMatchingModuleBase.class, "onSimStateChanged() Locking device (SIM CHANGED)");
				}
			}

			DebugEventsHelper.logDebugEvent(SimStateDebugMonitor.class, SimStateDebugMonitor.CURRENT_IMSI, subscriberIdentityModule.getOperatorName(), subscriberIdentityModule.getSimOperatorName(), subscriberIdentityModule.isRoaming());

			// A ready SIM re-arms locking on a later absence.
			m_isAbsentSimUnlocked = false;
		}
	}

	@Override
	public boolean isEnabled() {
		// Disabled on Android API 29 and newer, and when the premium feature set is not active.
		return !Tools.isEqualOrNewerAndroidVersion(29) && LicensingHelper.isPremiumFeatureSetActive();
	}

	/**
	 * Was last preventive lock delay saved for current era?
	 *
	 * @return True if was delay saved for current era.
	 */
	public final boolean isLastAbsentSimTimeAssigned() {
		return m_lastAbsentSimTime != -1;
	}

	/**
	 * Locks the device.
	 *
	 * @param reason Reason of locking the device.
	 */
	public final void lockDevice(int reason) {
		DebugEventsHelper.closeDebugCase(SimStateDebugMonitor.class, SimStateDebugMonitor.LOCK_DEVICE, reason, m_lastIMSI);

		CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, Integer.valueOf(reason));
	}

	/**
	 * Saves last preventive lock delay time.
	 */
	public final void markLastAbsentSimTime() {
		if (!isLastAbsentSimTimeAssigned()) {
			Tools tools = AndroidApiServiceManager.get(Tools.class);
			m_lastAbsentSimTime = tools.getTimeInMiliseconds();
		}
	}

	@Override
	public void onActivate() {
		// start listening on sim changes
		SimStateMonitor.startMonitoring();
		// Clears the remembered IMSI and re-evaluates, so the SIM present at activation is
		// checked.
		resetActualData();
		super.onActivate();
	}

	@Override
	public void onDeactivate() {
		SimStateMonitor.stopMonitoring();
		super.onDeactivate();
	}

	@Override
	public void onInit() {
		super.onInit();

		// Listener for registration of change in active setting
		SettingsHelper.registerSettingsChangeListener(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING, this);
		SettingsHelper.registerSettingsChangeListener(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST, this);

		m_activeSimMatching = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING).booleanValue();

		DebugEventsHelper.logDebugEvent(SimStateDebugMonitor.class, SimStateDebugMonitor.SIM_MATCHING_MODULE_INIT);

		// Evaluates the SIM state at startup rather than waiting for the first change event.
		onSimStateChanged();
	}

	@Override
	public void onSettingChanged(SettingKeyItem<?> key, Object value, SettingsChangeType changeType) {
		super.onSettingChanged(key, value, changeType);

		if (AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING.equals(key)) {
			m_activeSimMatching = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING).booleanValue();
			// Toggling the setting forgets the last IMSI, so the current SIM is checked again.
			resetActualData();
		} else if (AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST.equals(key)) {
			trustedSimListChanged(key, value, changeType);
		}
	}

	/**
	 * Resets actual data. Needs to be called before any operation with data in this module.
	 */
	public final void resetActualData() {
		m_lastIMSI = null;

		onSimStateChanged();
	}

	/**
	 * Schedule event which will call onPreventiveLockDelayElapsed.
	 *
	 * @param preventiveLockDelay delay before call.
	 */
	public final void schedulePreventiveLock(long preventiveLockDelay) {
		SchedulerServiceModule schedulerModule = ServiceModulesManager.get(SchedulerServiceModule.class);
		schedulerModule.scheduleCommandAfter(new Command<>(AntitheftEventCode.ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED), preventiveLockDelay,
				0);
	}

	/**
	 * Determines if SIM card should be locked.
	 *
	 * @return True if SIM card should be locked, false otherwise.
	 */
	public final boolean shouldAbsentSimBeLocked() {
		return !m_isAbsentSimUnlocked && AvailableFeatureHelper.isSimCardSupported() && !AndroidApiServiceManager
				.get(SubscriberIdentityModule.class).isAirplaneModeOn();
	}

	/**
	 * Updates actual data if any trusted SIM card changed.
	 */
	public final void trustedSimListChanged(SettingKeyItem<?> item, Object value, SettingsChangeType changeType) {
		if (item == AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST) {
			if (value != null) {
				String safeIMSI = AndroidApiServiceManager.get(SubscriberIdentityModule.class).getSafeIMSI();
				if (!StringUtils.isNullOrEmpty(safeIMSI)) {
					// A change to the entry matching the current SIM toggles the module. Removing
					// it while active deactivates; adding it while inactive activates.
					if (safeIMSI.equals(((TrustedSim) value).getIMSI())) {
						if (m_activeSimMatching && changeType == SettingsChangeType.LIST_REMOVED) {
							setModuleActive(false);
						} else if (!m_activeSimMatching && changeType == SettingsChangeType.LIST_ADDED) {
							setModuleActive(true);
						}
					}
				}
			}
		}

		// Runs after every list change, even with a null value or no matching entry.
		resetActualData();
	}

	/**
	 * Gets list of trusted SIM cards.
	 *
	 * @return List of trusted SIM cards.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_GET_TRUSTED_SIMS")
	public static List<TrustedSim> getTrustedSims() {
		return SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST);
	}


}
