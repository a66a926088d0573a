/*
 * Keeps app notifications in a NotificationCache, grouped by an integer group id, and turns each
 * group's current pick into one posted Android notification. showNotification and
 * showNotifications store a NotificationInfo per controller and id, rebuild the group's aggregate
 * entry through the optional factory, and schedule checkNotificationUpdate on the UI thread 400 ms
 * later. checkNotificationUpdate asks the cache for the group's real notification and then posts,
 * reposts or cancels it; buildNotification fills a NotificationCompat builder from the controller
 * and its fragment and attaches the click, delete and button PendingIntents. Clicks, dismissals
 * and removals come back through clickedOnNotification, dismissNotification and
 * removeNotifications, which drop primitive entries and recheck the group. Nothing is posted until
 * disableNotifications(false) clears the suppress flag, and the listener is told after adds,
 * removes and refreshes.
 */
package com.quanorix.commongui.gui.common.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Pair;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.Processes;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.commoncore.core.CoreService;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.androidapi.rtf.RichTextFormatter;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.IAggregateNotificationController;
import com.quanorix.commongui.gui.helpers.DrawableHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Registered with ServiceModulesManager and fetched through getInstance; every method reads and
 * writes the shared m_cache, which onComponentDestroy swaps for an empty one, so a reference taken
 * earlier from getCache no longer reflects later changes.
 */
public class NotificationManager extends DestroyableComponent implements IServiceModule {
	public interface IAggregateNotificationFactory {
		/**
		 * Receives the group id and the group's queue as returned by the cache, and returns the
		 * entry to add for the whole group, or null when the group needs none.
		 */
		NotificationCache.NotificationInfo getAggregateNotification(int notificationGroupId, PriorityQueue<NotificationCache.NotificationInfo> data);
	}

	/**
	 * Callbacks with no arguments, fired after entries are added to the cache, after every posted
	 * notification is rebuilt, and after entries are removed.
	 */
	public interface INotificationListener {
		void afterAddingNotification();

		void afterRefreshNotification();

		void afterRemoveNotification();
	}

	/**
	 * Milliseconds of app run time after a system restart during which scheduled updates are
	 * posted silently; see scheduleNotificationUpdate.
	 */
	public static long SUPPRESS_TICKER_AFTER_RESTART = 5000;

	public static NotificationManager getInstance() {
		return ServiceModulesManager.get(NotificationManager.class);
	}

	/**
	 * Holds the primitive entries of each group and a record of each currently posted real
	 * notification.
	 */
	public NotificationCache m_cache = new NotificationCache();
	public IAggregateNotificationFactory m_aggregateNotificationFactory;
	public INotificationListener m_notificationListener;

	/**
	 * Starts true, so checkNotificationUpdate does nothing until disableNotifications(false)
	 * clears it and replays every group.
	 */
	public boolean m_suppressUpdates = true;

	public NotificationManager() {
		// From API 26 on, a notification must name an existing channel, so both channels are
		// created as soon as the module is constructed.
		if (Tools.isEqualOrNewerAndroidVersion(26)) {
			registerDefaultChannelApi26();
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	public final void registerDefaultChannelApi26() {
		android.app.NotificationManager systemService = (android.app.NotificationManager) ApplicationComponents.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

		if (systemService != null) {
			// Recreating an existing channel id only updates its name, so running this again is
			// harmless.
			NotificationChannel channelDefault = new NotificationChannel("DEFAULT_CHANNEL_ID", GuiResources.getString(R.string.notification_channel_default_name), android.app.NotificationManager.IMPORTANCE_LOW);
			systemService.createNotificationChannel(channelDefault);

			NotificationChannel channelPermanent = new NotificationChannel("PERMANENT_CHANNEL_ID", GuiResources.getString(R.string.notification_channel_permanent_name), android.app.NotificationManager.IMPORTANCE_LOW);
			// The permanent channel keeps its notifications off the launcher badge.
			channelPermanent.setShowBadge(false);
			systemService.createNotificationChannel(channelPermanent);
		}
	}

	public final void afterRefreshNotification() {
		if (m_notificationListener != null) {
			m_notificationListener.afterRefreshNotification();
		}
	}

	public final void afterRemoveNotification() {
		if (m_notificationListener != null) {
			m_notificationListener.afterRemoveNotification();
		}
	}

	public final void afterAddingNotification() {
		if (m_notificationListener != null) {
			m_notificationListener.afterAddingNotification();
		}
	}

	/**
	 * Turns an already filled builder into a platform Notification; on API 16 and newer, when no
	 * action buttons were added, repairNotificationActions hides the empty action row of the
	 * expanded view.
	 */
	public final Notification buildAndroidNotification(NotificationCache.NotificationInfo notificationInfo) {
		NotificationCompat.Builder builder = notificationInfo.getBuilder();
		Notification notification = builder.getNotification();
		if (Tools.isEqualOrNewerAndroidVersion(16)) {
			if (builder.mActions.isEmpty()) {
				repairNotificationActions(notification);
			}
		}
		return notification;
	}

	/**
	 * Fills the entry's current builder; showRealNotification creates a fresh builder first, while
	 * a silent refreshNotification reuses the old one, so any setting not overwritten here carries
	 * over from the previous build.
	 */
	public void buildNotification(int realNotificationId, NotificationCache.NotificationInfo notificationInfo) {
		NotificationController controller = notificationInfo.getController();
		NotificationFragment fragment = controller.getFragment();
		NotificationCompat.Builder builder = notificationInfo.getBuilder();
		builder.setSmallIcon(fragment.getIcon());
		builder.setTicker(RichTextFormatter.formatString(fragment.getTickerText()));
		// A when of 0 clears the timestamp; it is set again further down only when the fragment
		// asks to show the time.
		builder.setWhen(0);

		builder.setAutoCancel(controller.suppressAfterClick());
		builder.setOngoing(controller.isOngoing());

		builder.setPriority(fragment.getPriority());
		builder.setCategory(fragment.getCategory());
		builder.setNumber(controller.getBadgeIssueCount());

		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N)){
            // On Nougat and newer the system header already shows the app name, so a header equal
            // to either product name is dropped and the detail becomes the title, with no big text
            // style or content text.
            if (GuiResources.getString(R.string.full_product_name).equals(fragment.getHeader())
                || GuiResources.getString(R.string.simple_product_name).equals(fragment.getHeader())) {
                // The detail is used raw here, while the other branches run it through
                // RichTextFormatter.
                notificationInfo.getBuilder().setContentTitle(fragment.getDetail());
            }
            else{
                NotificationCompat.Builder builder2 = notificationInfo.getBuilder();

                builder2.setContentTitle(RichTextFormatter.formatString(fragment.getHeader()));
                // The expanded view shows the raw detail as big text, while the collapsed content
                // text uses the formatted detail.
                NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
                s.bigText(fragment.getDetail());
                builder2.setStyle(s);
                builder2.setContentText(RichTextFormatter.formatString(fragment.getDetail()));
            }
        }
		else {
            builder.setContentTitle(RichTextFormatter.formatString(fragment.getHeader()));
            NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
            s.bigText(fragment.getDetail());
            builder.setStyle(s);
            builder.setContentText(RichTextFormatter.formatString(fragment.getDetail()));
        }

		// For ongoing notifications on API 26 and newer, this replaces the category and priority
		// taken from the fragment above.
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O) && controller.isOngoing()) {
			notificationInfo.getBuilder().setCategory(NotificationCompat.CATEGORY_SERVICE);
			notificationInfo.getBuilder().setPriority(NotificationCompat.PRIORITY_DEFAULT);
		}

		// A negative tint resource means no accent color is set.
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP) && fragment.getTintColorResource() >= 0) {
			notificationInfo.getBuilder().setColor(GuiResources.getColorFromResource(fragment.getTintColorResource()));
		}

		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
			notificationInfo.getBuilder().setShowWhen(fragment.getShowWhen());
		}

		// When the fragment hides the time, the 0 set earlier stays in place.
		if (fragment.getShowWhen()) {
			notificationInfo.getBuilder().setWhen(fragment.getWhen());
		}

		if (fragment.getLargeIcon() != null) {
			int largeIconSize = GuiResources.getDimensionFromResource(android.R.dimen.notification_large_icon_width);

			Bitmap bm;
			// From Lollipop on, the large icon is rounded to the platform's large icon width;
			// older versions only scale it to that width.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				bm = DrawableHelper.getRoundedBitmap(fragment.getLargeIcon(), largeIconSize);
			} else {
				bm = DrawableHelper.getScaledBitmap(fragment.getLargeIcon(), largeIconSize);
			}

			notificationInfo.getBuilder().setLargeIcon(bm);
		}

		// The delete intent is attached only to non-ongoing notifications, since an ongoing one
		// cannot be swiped away by the user.
		buildNotificationActions(realNotificationId, notificationInfo, fragment);

		buildNotificationClickIntent(realNotificationId, notificationInfo);

		if (!controller.isOngoing()) {
			buildNotificationDeleteIntent(realNotificationId, notificationInfo);
		}

		if (fragment.containsProgress()) {
			// The maximum is 100, so the fragment's progress is read as a percentage on a
			// determinate bar.
			notificationInfo.getBuilder().setProgress(100, fragment.getProgress(), false);
		}
	}

	public final void buildNotificationActions(int realNotificationId, NotificationCache.NotificationInfo notificationInfo, NotificationFragment fragment) {
		// Clearing first keeps a reused builder from piling up buttons across rebuilds; a null
		// action list leaves no buttons, which makes buildAndroidNotification hide the action row.
		notificationInfo.getBuilder().mActions.clear();
		if (fragment.getNotificationActions() == null) {
			return;
		}

		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN)) {
			/*
			 * Build each action button with its label and icon.
			 * To identify the button's action when it is clicked, an Intent is
			 * created with an ACTION set to a string which identifies the action.
			 * A NotificationAction object is sent as an intent parameter.
			 */
			for (Pair<NotificationFragment.NotificationActionButton, NotificationAction> buttonActionPair : fragment.getNotificationActions()) {
				NotificationFragment.NotificationActionButton actionData = buttonActionPair.first;
				NotificationAction notificationAction = buttonActionPair.second;

				final Intent actionIntent = new Intent(ApplicationComponents.getApplicationContext(), CoreReceiver.class);
				actionIntent.setAction(actionData.getActionName());
				actionIntent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", notificationAction);
				actionIntent.putExtra("ANDROID_NOTIFICATION_ID", realNotificationId);
				actionIntent.putExtra("NOTIFICATION_ID", notificationInfo.getIdentifier().getBundle());

				// All buttons of one notification share request code realNotificationId and are
				// told apart by their intent action, since PendingIntent matching ignores extras;
				// FLAG_CANCEL_CURRENT replaces any earlier match so its extras are the latest.
				final PendingIntent actionPendingIntent = PendingIntent.getBroadcast(ApplicationComponents.getApplicationContext(), realNotificationId, actionIntent, PendingIntent.FLAG_CANCEL_CURRENT);
				notificationInfo.getBuilder().addAction(actionData.getIconId(), actionData.getLabel(), actionPendingIntent);
			}
		}
	}

	/**
	 * Builds the content intent: it always opens the main activity, with the optional click
	 * action, the optional target page, the entry's identifier bundle and the Android notification
	 * id as extras.
	 */
	public final void buildNotificationClickIntent(int realNotificationId, NotificationCache.NotificationInfo notificationInfo) {
		// the main activity is the only click target
		notificationInfo.getController().getTargetComponent();
		Class clickTargetClass = GuiTools.getMainActivityClass();

		final Intent intent = new Intent(ApplicationComponents.getApplicationContext(), clickTargetClass);
		intent.setAction("com.quanorix.ems2.action.NOTIFICATION_CLICKED");
		NotificationAction clickAction = notificationInfo.getController().getOnNotificationClickAction();
		if (clickAction != null) {
			intent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", clickAction);
		}

		GuiModuleNavigationPath targetPage = notificationInfo.getController().getTargetPage();
		if (targetPage != null) {
			intent.putExtra("DETAIL_PAGE_LOADER", notificationInfo.getController().getTargetPage());
		}

		intent.putExtra("NOTIFICATION_ID", notificationInfo.getIdentifier().getBundle());
		intent.putExtra("ANDROID_NOTIFICATION_ID", realNotificationId);

		// Using the Android id as request code with FLAG_CANCEL_CURRENT gives each posted id one
		// live content intent carrying the newest extras.
		PendingIntent actionContentIntent = PendingIntent.getActivity(ApplicationComponents.getApplicationContext(), realNotificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		notificationInfo.getBuilder().setContentIntent(actionContentIntent);
	}

	/**
	 * Unlike the click intent, the delete broadcast carries no Android notification id, only the
	 * entry's identifier bundle and the optional dismiss action.
	 */
	public final void buildNotificationDeleteIntent(int realNotificationId, NotificationCache.NotificationInfo notificationInfo) {
		final Intent intent = new Intent(ApplicationComponents.getApplicationContext(), CoreReceiver.class);
		intent.setAction("com.quanorix.ems2.action.NOTIFICATION_DELETED");
		NotificationAction clickAction = notificationInfo.getController().getOnDismissAction();
		if (clickAction != null) {
			intent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", clickAction);
		}

		intent.putExtra("NOTIFICATION_ID", notificationInfo.getIdentifier().getBundle());
		// FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces its extras
		// with these, so a dismiss action dropped since the last build is dropped here too.
		PendingIntent actionPendingIntent = PendingIntent.getBroadcast(ApplicationComponents.getApplicationContext(), realNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationInfo.getBuilder().setDeleteIntent(actionPendingIntent);
	}

	/**
	 * Must run after a group's contents change and before checkNotificationUpdate: it removes the
	 * group's aggregate entries, asks the factory for a new one built from the remaining entries
	 * and adds it; with no factory or a null result the group simply has no aggregate.
	 */
	public final void checkMultipleIssueNotificationUpdate(int notificationGroupId) {
		removeAggregateNotifications(notificationGroupId);

		NotificationCache.NotificationInfo aggregateNotification = getAggregateNotification(notificationGroupId);

		if (aggregateNotification != null) {
			m_cache.addNotification(notificationGroupId, aggregateNotification);
		}
	}

	/**
	 * The group id doubles as the Android notification id here. Example: info A is posted on
	 * channel X and the cache now picks info B on channel Y; B is not equal to A, so
	 * hideDifferentChannelNotification cancels the posted one and B is posted fresh instead of
	 * updated in place.
	 */
	public void checkNotificationUpdate(int notificationGroupId, boolean silent, boolean forceUpdate) {
		if (m_suppressUpdates) {
			return;
		}

		NotificationCache.RealNotification realNotification = m_cache.createRealNotification(notificationGroupId);

		if (realNotification != null) {
			if (!m_cache.hasCurrentRealNotification(notificationGroupId)) {
				showRealNotification(realNotification, silent);
			} else if (forceUpdate || !realNotification.getNotificationInfo().equals(m_cache.getCurrentRealNotification(notificationGroupId).getNotificationInfo())) {
				hideDifferentChannelNotification(realNotification, notificationGroupId);
				showRealNotification(realNotification, silent);
			}
		}

		// This covers a group whose entries are all gone while its notification is still posted.
		if (realNotification == null && m_cache.hasCurrentRealNotification(notificationGroupId)) {
			hideRealNotification(notificationGroupId);
		}
	}

	/**
	 * Runs the click action first, then removes only those entries behind the clicked notification
	 * whose controllers suppress after click; GuiTools.closeSystemDialogs runs in both branches.
	 */
	public void clickedOnNotification(NotificationId notificationId, NotificationAction notificationAction, int realNotificationId) {
		if (notificationAction != null) {
			notificationAction.onAction();
		}

		NotificationCache.RealNotification currentRealNotification = m_cache.getCurrentRealNotification(notificationId);
		// The identifier check skips the case where the group's posted notification has since
		// switched to a different entry; then only the clicked Android id is cancelled and no
		// entry is removed.
		if (currentRealNotification != null && currentRealNotification.getNotificationInfo().getIdentifier().equals(notificationId)) {
			List<NotificationId> extractRealNotificationsList = getPrimitiveNotificationList(currentRealNotification, notificationId);
			// The real notification id serves as the group id for the cache lookups that follow.
			filterBySuppressOnClick(currentRealNotification.getRealNotificationId(), extractRealNotificationsList);
			dismissPrimitiveNotifications(currentRealNotification.getRealNotificationId(), extractRealNotificationsList);

		} else {
			hideRealNotification(realNotificationId);
		}

		GuiTools.closeSystemDialogs();
	}

	/**
	 * True cancels every posted notification and blocks further posting; false reposts each cached
	 * group, not silently and not forced. Cached entries are kept either way.
	 */
	public void disableNotifications(boolean suppress) {
		m_suppressUpdates = suppress;

		if (suppress) {
			Collection<NotificationCache.RealNotification> currentRealNotifications = m_cache.getCurrentRealNotifications();
			for (NotificationCache.RealNotification realNotification : currentRealNotifications) {
				hideRealNotification(realNotification.getRealNotificationId());
			}
		} else {
			Collection<Integer> notificationGroupIds = m_cache.getNotificationGroupIds();
			for (int notificationGroupId : notificationGroupIds) {
				checkNotificationUpdate(notificationGroupId, false, false);
			}
		}
	}

	/**
	 * Swipe-away path: an entry is removed only if it is not ongoing and its controller suppresses
	 * after click, since filterByOngoing keeps the first condition and
	 * dismissPrimitiveNotifications checks the second.
	 */
	public void dismissNotification(NotificationId notificationId, NotificationAction notificationAction) {
		if (notificationAction != null) {
			notificationAction.onAction();
		}

		NotificationCache.RealNotification currentRealNotification = m_cache.getCurrentRealNotification(notificationId);
		if (currentRealNotification != null) {
			List<NotificationId> extractRealNotificationsList = getPrimitiveNotificationList(currentRealNotification, notificationId);
			filterByOngoing(currentRealNotification.getRealNotificationId(), extractRealNotificationsList);
			dismissPrimitiveNotifications(currentRealNotification.getRealNotificationId(), extractRealNotificationsList);
		}
	}

	/**
	 * For each id whose controller suppresses after click, stores the current time in its
	 * last-clicked setting, when it has one, and queues it for removal; showNotifications later
	 * reads that time to hold back a re-add within the suppress window.
	 */
	public final void dismissPrimitiveNotifications(int notificationGroupId, List<NotificationId> primitiveNotifications) {
		List<NotificationId> notificationsToDelete = new ArrayList<>(primitiveNotifications.size());

		for (NotificationId notificationId : primitiveNotifications) {
			NotificationCache.NotificationInfo notification = m_cache.getNotification(notificationGroupId, notificationId);
			if (notification != null && notification.getController() != null) {
				if (notification.getController().suppressAfterClick()) {
					SettingKeyItem lastClickedSetting = notification.getController().getLastClickedSetting();
					if (lastClickedSetting != null) {
						SettingsHelper.set(lastClickedSetting, AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds());
					}
					notificationsToDelete.add(notificationId);
				}
			}
		}

		// An empty list makes removeNotifications return false without rechecking the group.
		removeNotifications(notificationGroupId, notificationsToDelete);
	}

	/**
	 * Edits the caller's list in place, dropping ids that are missing from the cache, have no
	 * controller, or are ongoing.
	 */
	public final void filterByOngoing(int notificationGroupId, List<NotificationId> primitiveNotificationList) {
		Iterator<NotificationId> iterator = primitiveNotificationList.iterator();

		while (iterator.hasNext()) {
			NotificationId notificationId = iterator.next();
			NotificationCache.NotificationInfo notification = m_cache.getNotification(notificationGroupId, notificationId);
			if (notification == null || notification.getController() == null || notification.getController().isOngoing()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Edits the caller's list in place, dropping ids that are missing, have no controller, or do
	 * not suppress after click.
	 */
	public final void filterBySuppressOnClick(int notificationGroupId, List<NotificationId> primitiveNotificationList) {
		Iterator<NotificationId> iterator = primitiveNotificationList.iterator();

		while (iterator.hasNext()) {
			NotificationId notificationId = iterator.next();
			NotificationCache.NotificationInfo notification = m_cache.getNotification(notificationGroupId, notificationId);
			if (notification == null || notification.getController() == null || !notification.getController().suppressAfterClick()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Returns null when no factory is set.
	 */
	public final NotificationCache.NotificationInfo getAggregateNotification(int notificationGroupId) {
		if (m_aggregateNotificationFactory != null) {
			return m_aggregateNotificationFactory.getAggregateNotification(notificationGroupId, getCache().getNotifications(notificationGroupId));
		}

		return null;
	}

	public NotificationCache getCache() {
		return m_cache;
	}

	/**
	 * Compared by hideDifferentChannelNotification to decide whether a repost needs a cancel
	 * first.
	 */
	public final String getNotificationChannel(NotificationCache.NotificationInfo notificationInfo) {
		return notificationInfo.getController().getChannelId();
	}

	public PriorityQueue<NotificationCache.NotificationInfo> getNotifications(int notificationGroupId) {
		return m_cache.getNotifications(notificationGroupId);
	}

	/**
	 * Returns the ids of the primitive notifications behind the given real notification.
	 */
	public final List<NotificationId> getPrimitiveNotificationList(NotificationCache.RealNotification realNotification, NotificationId notificationId) {
		// Yields an empty list when the real notification is null, belongs to another identifier
		// or has no controller; for an aggregate controller the list holds its children's ids
		// instead of the aggregate's own id.
		List<NotificationId> extractRealNotificationsList = new ArrayList<>();

		if (realNotification != null && realNotification.getNotificationInfo().getIdentifier().equals(notificationId)) {
			NotificationController realNotificationController = realNotification.getNotificationInfo().getController();
			if (realNotificationController != null) {
				// an aggregate notification resolves to its aggregated children
				if (realNotificationController instanceof IAggregateNotificationController) {
					IAggregateNotificationController aggregateController = (IAggregateNotificationController) realNotificationController;
					List<NotificationCache.NotificationInfo> aggregatedNotifications = aggregateController.getAggregatedNotifications();
					extractRealNotificationsList.addAll(NotificationCache.NotificationInfo.getIdentifiers(aggregatedNotifications));
				} else {
					extractRealNotificationsList.add(notificationId);
				}
			}
		}
		return extractRealNotificationsList;
	}

	public final void hideDifferentChannelNotification(NotificationCache.RealNotification realNotification, int notificationGroupId) {
		// Assumes a posted record exists for the group, which holds because the only caller checks
		// hasCurrentRealNotification first.
		NotificationCache.NotificationInfo currentInfo = m_cache.getCurrentRealNotification(notificationGroupId).getNotificationInfo();

		if (!(getNotificationChannel(realNotification.getNotificationInfo()).equals(getNotificationChannel(currentInfo)))) {
			hideRealNotification(notificationGroupId);
		}
	}

	public final void hideRealNotification(int realNotificationId) {
		// The cache record goes first, then for id 1 CoreService is asked to leave foreground
		// mode, then the system notification is cancelled.
		m_cache.removeRealNotification(realNotificationId);
		// notification 1 is the foreground service notification
		if (realNotificationId == 1) {
			CoreService.requestStopForegroundMode();
		}

		GuiTools.cancelNotification(realNotificationId);
	}

	/**
	 * Button path: runs the button's action, then handles it as a click with no click action, so
	 * entries that suppress after click are dismissed.
	 */
	public void launchNotificationAction(NotificationId notificationId, NotificationAction notificationAction, int realNotificationId) {
		if (notificationAction != null) {
			notificationAction.onAction();
		}

		clickedOnNotification(notificationId, null, realNotificationId);
	}

	@Override
	public void onComponentDestroy() {
		super.onComponentDestroy();

		// Hides everything and leaves updates suppressed before the cache is replaced with an
		// empty one.
		disableNotifications(true);
		m_cache = new NotificationCache();
	}

	/**
	 * Rebuilds this controller's posted notification under its existing Android id; a non-silent
	 * refresh starts from a new builder, a silent one reuses the old builder, and
	 * invalidateOnRefresh drops the fragment so getFragment yields a new one.
	 */
	public void refreshNotification(NotificationController controller, boolean silent) {
		NotificationCache.RealNotification realNotification = m_cache.getCurrentRealNotification(controller);
		if (realNotification != null) {
			NotificationCache.NotificationInfo notificationInfo = realNotification.getNotificationInfo();
			if (!silent) {
				notificationInfo.createBuilder();
			}
			if (controller.invalidateOnRefresh()) {
				controller.destroyFragment();
			}
			buildNotification(realNotification.getRealNotificationId(), notificationInfo);
			// Unlike showRealNotification, no default sound or vibration is added and the cache
			// record is not touched.
			GuiTools.showNotification(realNotification.getRealNotificationId(), buildAndroidNotification(notificationInfo));
		}
	}

	/**
	 * Destroys the fragment of every cached entry, then reposts every currently posted
	 * notification non-silently so each builds a new fragment.
	 */
	public void refreshNotifications() {
		//invalidate fragments of all cached notifications
		Collection<Integer> notificationGroupIds = m_cache.getNotificationGroupIds();
		for (int notificationGroupId : notificationGroupIds) {
			Collection<NotificationCache.NotificationInfo> notifications = m_cache.getNotifications(notificationGroupId);
			for (NotificationCache.NotificationInfo notificationInfo : notifications) {
				notificationInfo.destroyFragment();
			}
		}

		//create all current real notifications with new fragments
		Collection<NotificationCache.RealNotification> currentRealNotifications = m_cache.getCurrentRealNotifications();
		for (NotificationCache.RealNotification realNotification : currentRealNotifications) {
			showRealNotification(realNotification, false);
		}

		afterRefreshNotification();
	}

	/**
	 * Removes through the iterator while walking the group's queue, and destroys each removed
	 * aggregate's controller.
	 */
	public final void removeAggregateNotifications(int notificationGroupId) {
		Collection<NotificationCache.NotificationInfo> notifications = m_cache.getNotifications(notificationGroupId);

		Iterator<NotificationCache.NotificationInfo> iterator = notifications.iterator();
		while (iterator.hasNext()) {
			NotificationCache.NotificationInfo info = iterator.next();
			// type 255 marks an aggregate notification
			if (info.getIdentifier().getNotificationType() == 255) {
				iterator.remove();
				info.getController().onDestroy();
			}
		}
	}

	public boolean removeNotification(int notificationGroupId, NotificationId notificationId) {
		List<NotificationId> removedGroups = new ArrayList<>();
		removedGroups.add(notificationId);
		return removeNotifications(notificationGroupId, removedGroups);
	}

	/**
	 * Wraps the number in a NotificationId.
	 */
	public boolean removeNotification(int notificationGroupId, int notificationNumber) {
		return removeNotification(notificationGroupId, new NotificationId(notificationNumber));
	}

	/**
	 * <P>
	 * Returns true if some notification was removed.
	 * </P>
	 */
	public boolean removeNotifications(int notificationGroupId, List<NotificationId> ids) {

		// Ids not found in the cache are skipped; a repeated id finds nothing the second time. If
		// anything was removed, the aggregate is rebuilt, the group is rechecked silently and the
		// listener is told.
		boolean removed = false;
		for (NotificationId aggregateNotificationId : ids) {
			NotificationCache.NotificationInfo notification = m_cache.getNotification(notificationGroupId, aggregateNotificationId);
			if (notification != null) {
				m_cache.removeNotification(notificationGroupId, notification);
				notification.getController().onDestroy();
				removed = true;
			}
		}

		if (removed) {
			checkMultipleIssueNotificationUpdate(notificationGroupId);
			checkNotificationUpdate(notificationGroupId, true, false);
			afterRemoveNotification();
		}

		return removed;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public final Notification repairNotificationActions(Notification notification) {
		/*
		 * Hides the action area of the big content view when the notification has no actions.
		 */
		if (notification.bigContentView != null) {
			Resources s = Resources.getSystem();
			// Looks up the platform's internal view ids by name; if either lookup returns 0 the
			// view is left unchanged.
			int actionsId = s.getIdentifier("actions", "id", "android");
			int actionDividerId = s.getIdentifier("action_divider", "id", "android");

			if ((actionsId != 0) && (actionDividerId != 0)) {
				notification.bigContentView.removeAllViews(actionsId);
				notification.bigContentView.setViewVisibility(actionsId, View.GONE);
				notification.bigContentView.setViewVisibility(actionDividerId, View.GONE);
			}
		}
		return notification;
	}

	/**
	 * Posts one delayed check per call, so a burst of adds queues several checks. Silent when the
	 * system restarted the process and the app has run under SUPPRESS_TICKER_AFTER_RESTART: e.g.
	 * 3000 ms of run time is silent, 6000 ms is not.
	 */
	public void scheduleNotificationUpdate(final int notificationGroupId) {
		UiThreadHandler.getInstance().invokeDelayed(new Action() {
			@Override
			public void performAction() {
				checkNotificationUpdate(notificationGroupId, Processes.isRestartedBySystem() && PerformanceMonitor.getAppRunTime() < SUPPRESS_TICKER_AFTER_RESTART, false);
			}
		}, 400);
	}

	public void setAggregateNotificationFactory(IAggregateNotificationFactory aggregateNotificationFactory) {
		m_aggregateNotificationFactory = aggregateNotificationFactory;
	}

	public void setNotificationListener(INotificationListener notificationListener) {
		m_notificationListener = notificationListener;
	}

	/**
	 * Wraps the single pair in a one-element list.
	 */
	public void showNotification(int notificationGroupId, NotificationController controller, NotificationId notificationId) {
		List<Pair<NotificationController, NotificationId>> singleNotification = new ArrayList<>();
		singleNotification.add(new Pair(controller, notificationId));
		showNotifications(notificationGroupId, singleNotification);
	}

	/**
	 * Each pair replaces any entry with the same id, destroying the old controller. silent stays
	 * true only when every pair is held back, and then neither the aggregate rebuild nor the
	 * listener runs; the update is scheduled either way, so a held-back re-add that removed its
	 * old entry still rechecks the group.
	 */
	public void showNotifications(int notificationGroupId, List<Pair<NotificationController, NotificationId>> fragments) {
		boolean silent = true;

		for (Pair<NotificationController, NotificationId> fragment : fragments) {
			NotificationId notificationId = fragment.second;
			NotificationController notificationController = fragment.first;

			//Remove the previous instance of the notification from cache
			NotificationCache.NotificationInfo notification = m_cache.getNotification(notificationGroupId, notificationId);
			if (notification != null) {
				m_cache.getNotifications(notificationGroupId).remove(notification);
				notification.getController().onDestroy();
			}

			//Getting information if notification should be suppressed for displaying
			boolean suppress = false;
			SettingKeyItem<Long> lastClickedSettingKeyItem = notificationController.getLastClickedSetting();
			if (lastClickedSettingKeyItem != null) {
				long lastClickTS = SettingsHelper.get(lastClickedSettingKeyItem);
				long difference = AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds() - lastClickTS;
				// Example: suppress window 60000 ms, last click 20000 ms ago, difference 20000
				// lies in (0, 60000), so the entry is held back; a difference of 0 or less, such
				// as after the clock moved back, does not hold it back.
				if (difference > 0 && difference < notificationController.suppressAfterClickForMilliseconds()) {
					suppress = true;
				}
			}

			//Adding notification if not suppressed
			if (!suppress) {
				// The builder starts null; showRealNotification creates it before building.
				m_cache.addNotification(notificationGroupId, new NotificationCache.NotificationInfo(notificationController, null, notificationId));
				silent = false;
			}
		}

		if (!silent) {
			checkMultipleIssueNotificationUpdate(notificationGroupId);
			afterAddingNotification();
		}

		scheduleNotificationUpdate(notificationGroupId);
	}

	/**
	 * Does nothing once the component is destroyed. Any exception is logged and swallowed before
	 * the cache record is written, so the cache keeps its previous record for this id.
	 */
	public void showRealNotification(NotificationCache.RealNotification notification, boolean silent) {
		if (!isAlive()) {
			return;
		}

		NotificationCache.NotificationInfo notificationInfo = notification.getNotificationInfo();
		try {
			notificationInfo.createBuilder();
			buildNotification(notification.getRealNotificationId(), notificationInfo);

			if (silent) {
				// A silent post clears the ticker set by buildNotification.
				notificationInfo.getBuilder().setTicker(null);
			}

			Notification notificationToSend = buildAndroidNotification(notificationInfo);

			//add default sound and vibration unless the notification is silent
			if (!silent) {
				if (notificationInfo.getController().isDefaultSound()) {
					// Or-ing into defaults keeps any default flags already set.
					notificationToSend.defaults |= Notification.DEFAULT_SOUND;
				}

				if (notificationInfo.getController().isDefaultVibrate()) {
					notificationToSend.defaults |= Notification.DEFAULT_VIBRATE;
				}
			}

			int realNotificationId = notification.getRealNotificationId();

			GuiTools.showNotification(realNotificationId, notificationToSend);

			// This check runs before setRealNotification, so only the first posting of id 1 hands
			// the notification to CoreService; later updates of id 1 go only through
			// GuiTools.showNotification.
			if (realNotificationId == 1 && !m_cache.hasCurrentRealNotification(realNotificationId)) {
				CoreService.requestUpdateForegroundMode(1, notificationToSend);
			}

			m_cache.setRealNotification(realNotificationId, notification);
			// After the cache has it, so that a refresh the controller asks for on display reaches
			// the posted notification.
			notificationInfo.getController().onNotificationDisplayed(this);
		} catch (Exception e) {
			Logger.error(
				NotificationManager.class,
				"showRealNotification() notificationId: ",
				"system id:", notification.getRealNotificationId(),
				"controller class:", notificationInfo.getController().getClass(),
				"notification type id:", notification.getNotificationInfo().getIdentifier().getNotificationType(),
				e);
		}
	}
}
