package com.quanorix.commongui.gui.common.notifications;

import androidx.core.app.NotificationCompat;

import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Caches created notifications and real notifications
 */
public class NotificationCache {

	public static class NotificationInfo {
		public NotificationController m_controller;
		public NotificationCompat.Builder m_notifBuilder;
		public NotificationId m_identifier;

		/**
		 * A plain int id is wrapped in a NotificationId.
		 */
		public NotificationInfo(NotificationController controller, NotificationCompat.Builder notifBuilder, int id) {
			this(controller, notifBuilder, new NotificationId(id));
		}

		public NotificationInfo(NotificationController controller, NotificationCompat.Builder notifBuilder, NotificationId identifier) {
			m_controller = controller;
			m_notifBuilder = notifBuilder;
			m_identifier = identifier;
		}

		public void createBuilder() {
			// The builder uses the application context and the channel id of this info's
			// controller.
			m_notifBuilder = new NotificationCompat.Builder(ApplicationComponents.getApplicationContext(), m_controller.getChannelId());
		}

		/**
		 * Drops both the fragment and the builder; getBuilder returns null until createBuilder
		 * runs again.
		 */
		public void destroyFragment() {
			m_controller.destroyFragment();
			m_notifBuilder = null;
		}

		public NotificationCompat.Builder getBuilder() {
			return m_notifBuilder;
		}

		public NotificationController getController() {
			return m_controller;
		}

		public NotificationId getIdentifier() {
			return m_identifier;
		}

		/**
		 * Creates list of Ids from list of NotificationInfo instances given in parameter.
		 * @param notifications
		 */
		public static List<NotificationId> getIdentifiers(List<NotificationInfo> notifications) {
			List<NotificationId> ids = new ArrayList<NotificationId>();
			for (NotificationInfo notif : notifications) {
				ids.add(notif.getIdentifier());
			}

			return ids;
		}

		/**
		 * A lower getPriority value sorts first, so peek returns the info whose controller has the
		 * smallest value, for example 25 before 30.
		 */
		public static final Comparator<NotificationInfo> PRIORITY_COMPARATOR = new Comparator<NotificationInfo>() {
			public int compare(NotificationInfo lhs, NotificationInfo rhs) {
				return lhs.m_controller.getPriority() - rhs.m_controller.getPriority();
			}
		};
	}

	/**
	 * Keyed by real notification id. Each group queues several candidate infos, and
	 * m_currentNotifications holds at most one displayed RealNotification per group.
	 */
	public Map<Integer, PriorityQueue<NotificationInfo>> m_notifications;
	public Map<Integer, RealNotification> m_currentNotifications;

	public NotificationCache() {
		m_notifications = new HashMap<Integer, PriorityQueue<NotificationInfo>>();
		m_currentNotifications = new HashMap<Integer, NotificationCache.RealNotification>();
	}

	/**
	 * Add new notification info the cached queue
	 * 
	 * @param notificationInfo
	 */
	public void addNotification(int realNotificationId, NotificationInfo notificationInfo) {
		// Duplicates are not rejected: adding the same info twice queues it twice.
		PriorityQueue<NotificationInfo> notifications = getNotifications(realNotificationId);
		notifications.add(notificationInfo);
	}

	/**
	 * Create new notification from cached queue
	 * 
	 * @param realNotificationID
	 */
	public RealNotification createRealNotification(int realNotificationID) {
		PriorityQueue<NotificationInfo> notifications = getNotifications(realNotificationID);
		// Returns the head of the queue, or null for an empty or unknown group. The result is not
		// stored; callers record it with setRealNotification.
		NotificationInfo notificationInfo = notifications.peek();

		return notificationInfo != null ? new RealNotification(realNotificationID, notificationInfo) : null;
	}

	/**
	 * Get notification for given notification id
	 * 
	 * @param realNotificationID
	 * @return stored real notification
	 */
	public RealNotification getCurrentRealNotification(int realNotificationID) {
		return m_currentNotifications.get(realNotificationID);
	}

	/**
	 * Get all actually displayed real notification. Every real notification should be from different group
	 */
	public List<RealNotification> getCurrentRealNotifications() {
		return new ArrayList<RealNotification>(m_currentNotifications.values());
	}

	/**
	 * Get stored notification from given real notification group that matching given id
	 * 
	 * @param realNotificationID
	 * @param identifier is used to match notification id
	 * @return actual notification information
	 */
	public NotificationInfo getNotification(int realNotificationID, NotificationId identifier) {
		// Looking up an unknown group creates and registers an empty queue as a side effect.
		PriorityQueue<NotificationInfo> notifications = getNotifications(realNotificationID);

		// PriorityQueue iteration order is unspecified, so with duplicate identifiers any matching
		// info may be returned.
		for (NotificationInfo info : notifications) {
			if (info.m_identifier.equals(identifier))
				return info;
		}
		return null;
	}

	/**
	 * @return all real notification identifications
	 */
	public List<Integer> getNotificationGroupIds() {
		// Includes groups created only by lookups, which may be empty.
		List<Integer> result = new ArrayList<Integer>();

		// all notification groups
		result.addAll(m_notifications.keySet());

		return result;
	}

	/**
	 * Get a queue of notification
	 * 
	 * @param realNotificationID
	 */
	public PriorityQueue<NotificationInfo> getNotifications(int realNotificationID) {
		PriorityQueue<NotificationInfo> notifications = m_notifications.get(realNotificationID);

		if (notifications == null) {
			// The initial capacity of 4 only sizes the backing array; the queue grows as needed.
			notifications = new PriorityQueue<NotificationInfo>(
					4, NotificationInfo.PRIORITY_COMPARATOR);
			m_notifications.put(realNotificationID, notifications);
		}

		return notifications;
	}

	/**
	 * Checks if a group of notifications is visible already
	 * 
	 * @param realNotificationID
	 * @return true if stored
	 */
	public boolean hasCurrentRealNotification(int realNotificationID) {
		return m_currentNotifications.containsKey(realNotificationID);
	}

	/**
	 * Remove notification from stored notifications group
	 * 
	 * @param realNotificationID
	 * @param notificationInfo
	 */
	public void removeNotification(int realNotificationID, NotificationInfo notificationInfo) {
		PriorityQueue<NotificationInfo> notifications = getNotifications(realNotificationID);
		// NotificationInfo does not override equals, so this removes one occurrence of this exact
		// instance.
		notifications.remove(notificationInfo);
	}

	/**
	 * Remove real notification from stored notifications
	 * 
	 * @param realNotificationID
	 */
	public void removeRealNotification(int realNotificationID) {
		m_currentNotifications.remove(realNotificationID);
	}

	/**
	 * Add real notification to stored current one
	 * 
	 * @param realNotificationID
	 * @param notifInfo
	 */
	public void setRealNotification(int realNotificationID, RealNotification notifInfo) {
		m_currentNotifications.put(realNotificationID, notifInfo);
	}

	/**
	 * Result notification from actual notifications based on notification id
	 */
	public RealNotification getCurrentRealNotification(NotificationId notifId) {
		// Linear scan over displayed notifications; returns the first one with an equal
		// identifier.
		for (RealNotification realNotification : m_currentNotifications.values()) {
			if (realNotification.getNotificationInfo().getIdentifier().equals(notifId))
				return realNotification;
		}

		return null;
	}

	/**
	 * Find a notification based on given controller and return real notification
	 * 
	 * @param controller
	 */
	public RealNotification getCurrentRealNotification(NotificationController controller) {
		for (RealNotification realNotification : m_currentNotifications.values()) {
			// Matches the controller by identity, not equality.
			if (realNotification.getNotificationInfo().getController() == controller)
				return realNotification;
		}

		return null;
	}

	public static class RealNotification {
		public int m_realNotificationId;
		public NotificationInfo m_notificationInfo;

		public RealNotification(int realNotificationId, NotificationInfo notificationInfo) {
			m_realNotificationId = realNotificationId;
			m_notificationInfo = notificationInfo;
		}

		public int getRealNotificationId() {
			return m_realNotificationId;
		}

		public NotificationInfo getNotificationInfo() {
			return m_notificationInfo;
		}

		@Override
		public boolean equals(Object obj) {
			boolean result = false;

			if (obj instanceof RealNotification) {
				RealNotification notification = (RealNotification) obj;
				// Two real notifications are equal when their group ids match and their infos
				// carry equal identifiers.
				result = this.m_realNotificationId == notification.m_realNotificationId &&
						this.m_notificationInfo.getIdentifier().equals(notification.m_notificationInfo.getIdentifier());
			}

			return result;
		}

		@Override
		public int hashCode() {
			return m_realNotificationId + m_notificationInfo.getIdentifier().hashCode();
		}
	}
}
