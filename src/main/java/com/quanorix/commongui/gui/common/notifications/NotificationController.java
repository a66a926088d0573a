package com.quanorix.commongui.gui.common.notifications;

import android.content.Context;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.IController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingKeyItem;

/**
 * Controller responsible for notification in status bar
 *
 */
public abstract class NotificationController implements IController, IEnvironmentInjector {
	public enum NotificationType {
		INFORMATION,
		ATTENTION,
		SECURITY_RISK
	}

	public enum NotificationTargetComponent {
		MAIN_ACTIVITY,
		CORE_RECEIVER
	}

	public NotificationFragment m_fragment;
	public NotificationManager m_manager;
	/**
	 * Starts at 1, so a notification counts as one issue unless setBadgeIssueCount changes it.
	 */
	public int m_badgeIssueCount = 1;

	/**
	 * Ensures onDestroy runs once per display; onNotificationDisplayed resets the flag.
	 */
	public boolean m_notificationDestroyed = false;

	/**
	 * Creates notification fragment
	 * 
	 * @return notification fragment for the notification
	 */
	public abstract NotificationFragment createFragment();

	/**
	 * Getter for badge issue count.
	 * 
	 * @return badge issue count
	 */
	public int getBadgeIssueCount() {
		return m_badgeIssueCount;
	}

	/**
	 * Obtains notification fragment, creating it when there is none yet or when {@link #invalidateOnRefresh()} requests it. Stores
	 * fragment in {@link #m_fragment} so it can be destroyed.
	 * 
	 * @return notification fragment
	 */
	public final NotificationFragment getFragment() {
		// When invalidateOnRefresh returns true, every call builds a new fragment. The
		// notification type is applied to each new fragment.
		if (m_fragment == null || invalidateOnRefresh()) {
			m_fragment = createFragment();
			m_fragment.setNotificationType(getNotificationType());
		}
		return m_fragment;
	}

	public NotificationType getNotificationType() {
		// Defaults to SECURITY_RISK unless a subclass overrides it.
		return NotificationType.SECURITY_RISK;
	}

	public NotificationTargetComponent getTargetComponent() {
		return NotificationTargetComponent.MAIN_ACTIVITY;
	}

	/**
	 * Destroys fragment for notification.
	 */
	public void destroyFragment() {
		m_fragment = null;
	}

	@Override
	public final void destroy() {
		// Repeated destroy calls are ignored until the notification is displayed again.
		if (!m_notificationDestroyed) {
			onDestroy();
			m_notificationDestroyed = true;
		}
	}

	public void onDestroy() {
		// Event-handling subclasses are released from CommandHelper here, so overrides must call
		// super.
		if (this instanceof IEventHandler)
			CommandHelper.releaseEventHandler((IEventHandler) this);

		// From here until the next display, refresh does nothing.
		m_manager = null;
	}

	/**
	 * Event that is called when notification is displayed and {@link #m_manager} is injected. Can be null in destroy.
	 * 
	 * @param manager manager that displayed notification
	 */
	public void onNotificationDisplayed(NotificationManager manager) {
		m_manager = manager;
		m_notificationDestroyed = false;
	}

	/**
	 * Returns true if corresponding notification must be removed every time notification refresh is issued, otherwise false.
	 * 
	 * @return true in case corresponding notification must be removed every time notification refresh is issued, otherwise false
	 */
	public boolean invalidateOnRefresh() {
		return false;
	}

	public boolean isOngoing() {
		return true;
	}

	/**
	 * Returns true when the notification is also listed in the notification center.
	 */
	public boolean isEnabledShowInNotificationCenter() {
		return true;
	}

	/**
	 * Determines priority of a notification.
	 * 
	 * @return the priority level of a notification
	 */
	public abstract int getPriority();

	/**
	 * Indicates if sound should be played when the notification is shown.
	 * 
	 * @return true if sound should be played
	 */
	public boolean isDefaultSound() {
		return false;
	}

	public boolean isDefaultVibrate() {
		return false;
	}

	public String getChannelId() {
		return "DEFAULT_CHANNEL_ID";
	}
	
	/**
	 * On what target page this notification will navigate?
	 * 
	 * <code>null<code> - is also valid and notification will do nothing  
	 */
	public GuiModuleNavigationPath getTargetPage() {
		return null;
	}

	/**
	 * What should be executed when user clicks on notification? <br/>
	 * if <code>null</code> then it is ignored
	 */
	public NotificationAction getOnNotificationClickAction() {
		return null;
	}
	/**
	 * What should be executed when user dismisses this notification? <br/>
	 * if <code>null</code> then it is ignored
	 */

	public NotificationAction getOnDismissAction() {
		return null;
	}

	/**
	 * Some notifications should not be displayed immediately again (for example after some dismissing, or click).
	 * 
	 * @return true when this notification (respectively its controller) should not be displayed for some time after a user clicked on that
	 *         notification
	 */
	public boolean suppressAfterClick() {
		return false;
	}

	/**
	 * Suppress interval in ms after a user clicked on this notification
	 */
	public long suppressAfterClickForMilliseconds() {
		// 0 means no suppression interval.
		return 0;
	}

	/**
	 * Provides a \em Setting which holds a long value of clock when a notification was last clicked (and should start to suppress dynamic
	 * updates, if suppressAfterClickForMilliseconds() is set to non-negative value)
	 */
	public SettingKeyItem<Long> getLastClickedSetting() {
		return null;
	}

	/**
	 * updates the notification
	 * 
	 * @param force instructs notification to invalidateOnRefresh cache
	 */
	public void refresh(boolean force) {
		// Before display and after destroy, m_manager is null and refresh is a no-op.
		if (m_manager != null)
			m_manager.refreshNotification(this, force);
	}

	/**
	 * Sets the member attribute badge issue count for a notification.
	 * 
	 * @param badgeCount Badge issue count of a notification.
	 */
	public void setBadgeIssueCount(int badgeCount) {
		m_badgeIssueCount = badgeCount;
	}

	/**
	 * Override this in notification that have some requirements on the context.
	 * 
	 * context is used in notification fragment
	 */
	public Context getApplicationContext() {
		// These accessors all delegate to the IEnvironmentInjector defaults.
		return IEnvironmentInjector.super.getApplicationContext();
	}

	public <T extends IComponent> T getComponent(Class<T> component) {
		return IEnvironmentInjector.super.getComponent(component);
	}

	public IEnvironment getEnvironment() {
		return IEnvironmentInjector.super.getEnvironment();
	}

	public <T extends IDirectAccessModule> T getModule(Class<T> module) {
		return IEnvironmentInjector.super.getModule(module);
	}

	public <T extends IProvider> T getProvider(Class<T> provider) {
		return IEnvironmentInjector.super.getProvider(provider);
	}
}
