/*
 * Keeps per-slot priority queues of pending notifications in a NotificationQueue and posts the
 * head of each queue as an Android notification, tracking which entry is currently shown in each
 * slot. Additions and removals change a queue and then call refreshSlot and updateSlot, which
 * compares the queue head with the shown entry and posts, replaces or cancels. showNotification
 * builds each posted notification from its spec through fillBuilder, which also adds the click and
 * delete PendingIntents. The enabled flag gates all posting, and an optional listener is told when
 * entries are queued, removed or cleared.
 */
package app.notify2;

import com.quanorix.framework.components.ApplicationComponents;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import notifications.counter.DisplayCounter;
import com.quanorix.commoncore.androidapi.Tools;
import app.dispatch2.CompositeHandler;
import app.guard.NotificationId;
import app.inject2.ActiveComponent;
import app.inject2.RegistryAccess;
import com.quanorix.logger.Logger;
import app.notify2.NotificationQueue.ActiveNotification;
import app.notify2.NotificationQueue.QueuedNotification;
import app.notify2.NotificationSpec.NotificationTarget;
import app.overlay.ActivityLauncher;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.richtext.MarkupUtils;
import app.scheduler.HandlerDispatcher;
import settings.SettingKey;
import settings.SettingsFacade;
import setup.NotificationSetup;
import status.StatusProvider;
import app.support2.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public class NotificationController extends ActiveComponent implements CompositeHandler {

    /**
     * Optional hook used by findActive; while unset, refreshSlot never re-enqueues anything.
     */
    public QueueLookup lookup;
    public NotificationListener listener;
    /**
     * Starts true, so updateSlot posts nothing until setEnabled(false) replays every queue.
     */
    public boolean enabled = true;
    /**
     * Replaced with a fresh queue on dispose, so callers should not hold on to the instance
     * returned by getStore.
     */
    public NotificationQueue store = new NotificationQueue();
    /**
     * Reference point for updateWithDelay's five-second window after creation.
     */
    public long startTime = System.currentTimeMillis();

    public static NotificationController getInstance() {
        return (NotificationController) RegistryAccess.getModel(NotificationController.class);
    }

    /**
     * Returns a list holding just the key, or an empty list when the active entry has another key
     * or no notification; callers filter this list in place.
     */
    public final List collectMatching(ActiveNotification active, NotificationId key) {
        List matches = new ArrayList();
        if (active != null && active.getQueued().getKey().equals(key) && active.getQueued().getNotification() != null) {
            matches.add(key);
        }
        return matches;
    }

    /**
     * Compares channel ids of the incoming and currently shown entries; when they differ the slot
     * is cleared first, so the next post starts as a new Android notification.
     */
    public final void replaceIfTagChanged(ActiveNotification active, int slot) {
        QueuedNotification current = this.store.getActive(slot).getQueued();
        String newTag = keyOf(active.getQueued());
        if (!newTag.equals(keyOf(current))) {
            clearSlot(slot);
        }
    }

    /**
     * Drops the store's record of the shown entry and cancels the Android notification with the
     * same id, so both stay in step.
     */
    public final void clearSlot(int slot) {
        this.store.removeActive(slot);
        ActivityLauncher.cancelNotification(slot);
    }

    @Override
    public void dispose() {
        super.dispose();
        setEnabled(true);
        this.store = new NotificationQueue();
    }

    public PriorityQueue getQueue(int androidId) {
        return this.store.getQueue(androidId);
    }

    public final String keyOf(QueuedNotification entry) {
        return entry.getNotification().getChannelId();
    }

    /**
     * isUpdate is true only when the status is true and less than 5000 ms have passed since
     * startTime: at 3000 ms it is true, so the ticker is cleared and no defaults are added; at
     * 6000 ms it is false.
     */
    public final void updateWithDelay(int slot, Boolean immediate) {
        updateSlot(slot, immediate && System.currentTimeMillis() - this.startTime < 5000, false);
    }

    /**
     * Each call adds a status observer; every status value it reports triggers updateWithDelay for
     * this slot.
     */
    public final void scheduleUpdate(int slot) {
        ((StatusProvider) getModel(StatusProvider.class))
                .getStatus()
                .observe(immediate -> updateWithDelay(slot, (Boolean) immediate));
    }

    public NotificationQueue getStore() {
        return this.store;
    }

    public interface QueueLookup {
        QueuedNotification find(int androidId, PriorityQueue queue);
    }

    public interface NotificationListener {
        void onQueued();

        void onCleared();

        void onRemoved();
    }

    /**
     * Initializes the extra data here and passes null on, so replaceOrClear does not initialize it
     * a second time.
     */
    public void enqueueNotification(NotificationId key, ParcelableStateObject additionalData, int androidId) {
        if (additionalData != null) {
            additionalData.initialize();
        }
        replaceOrClear(key, null, androidId);
    }

    /**
     * Re-renders the notification already shown for this spec and does nothing if none is shown.
     * When withoutSound is false a new builder is created; otherwise the existing builder is
     * filled again.
     */
    public void cancelNotification(NotificationSpec notification, boolean withoutSound) {
        ActiveNotification active = store.findByNotification(notification);
        if (active != null) {
            QueuedNotification queued = active.getQueued();
            if (!withoutSound) {
                queued.createBuilder();
            }
            if (notification.needsRebuild()) {
                notification.clearCache();
            }
            fillBuilder(active.getType(), queued);
            Notification entry = buildNotification(queued);
            ActivityLauncher.showNotification(active.getType(), entry);
        }
    }

    /**
     * Every queued entry is dismissed, then every shown entry is posted again as a first display
     * before the listener hears onCleared.
     */
    public void dismissAll() {
        for (int androidId : (List<Integer>) this.store.getQueueKeys()) {
            for (QueuedNotification queued : (PriorityQueue<QueuedNotification>) this.store.getQueue(androidId)) {
                queued.dismiss();
            }
        }
        for (ActiveNotification active : (List<ActiveNotification>) this.store.getAllActive()) {
            showNotification(active, false);
        }
        notifyCleared();
    }

    /**
     * Queued entries whose key type id equals 255 are removed through the iterator, which avoids a
     * ConcurrentModificationException, and their notifications are detached.
     */
    public final void removeCancelled(int androidId) {
        Iterator iterator = this.store.getQueue(androidId).iterator();
        while (iterator.hasNext()) {
            QueuedNotification queued = (QueuedNotification) iterator.next();
            if (queued.getKey().getTypeId() == 255) {
                iterator.remove();
                queued.getNotification().detach();
            }
        }
    }

    /**
     * Single-key form of removeAll, with the same refresh and listener side effects.
     */
    public boolean removeOne(int androidId, NotificationId key) {
        List keys = new ArrayList();
        keys.add(key);
        return removeAll(androidId, keys);
    }

    /**
     * The slot is refreshed, re-evaluated as an update and the listener told only when at least
     * one key was found; if no key matches, nothing but the lookups happens.
     */
    public boolean removeAll(int androidId, List keys) {
        boolean removed = false;
        for (NotificationId key : (List<NotificationId>) keys) {
            QueuedNotification queued = this.store.findQueued(androidId, key);
            if (queued != null) {
                this.store.removeQueued(androidId, queued);
                queued.getNotification().detach();
                removed = true;
            }
        }
        if (removed) {
            refreshSlot(androidId);
            updateSlot(androidId, true, false);
            notifyRemoved();
        }
        return removed;
    }

    /**
     * Used when the builder has no actions. getIdentifier returns 0 for a missing framework id,
     * and the views are touched only when both ids resolve; 8 is View.GONE.
     */
    public final Notification hideActionButtons(Notification entry) {
        RemoteViews expanded = entry.bigContentView;
        if (expanded != null) {
            Resources resources = Resources.getSystem();
            int actionsId = resources.getIdentifier("actions", "id", "android");
            int actionsDividerId = resources.getIdentifier("action_divider", "id", "android");
            if (actionsId != 0 && actionsDividerId != 0) {
                expanded.removeAllViews(actionsId);
                expanded.setViewVisibility(actionsId, 8);
                expanded.setViewVisibility(actionsDividerId, 8);
            }
        }
        return entry;
    }

    /**
     * Waits 400 ms before subscribing to status, so that a burst of additions is first reflected
     * in the queue.
     */
    public void scheduleRefresh(int androidId) {
        HandlerDispatcher.getInstance().postDelayed(() -> scheduleUpdate(androidId), 400L);
    }

    /**
     * Keeps only keys whose queued notification exists and is not enabled; everything else is
     * removed from the caller's list.
     */
    public final void removeTransient(int androidId, List keys) {
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            NotificationId key = (NotificationId) iterator.next();
            QueuedNotification queued = this.store.findQueued(androidId, key);
            if (queued == null || queued.getNotification() == null || queued.getNotification().isEnabled()) {
                iterator.remove();
            }
        }
    }

    /**
     * Keeps only keys whose queued notification exists and is ongoing; everything else is removed
     * from the caller's list.
     */
    public final void retainVisible(int androidId, List keys) {
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            NotificationId key = (NotificationId) iterator.next();
            QueuedNotification queued = this.store.findQueued(androidId, key);
            if (queued == null || queued.getNotification() == null || !queued.getNotification().isOngoing()) {
                iterator.remove();
            }
        }
    }

    public void setLookup(QueueLookup lookup) {
        this.lookup = lookup;
    }

    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    public void addNotification(int androidId, NotificationSpec notification, NotificationId key) {
        List pairs = new ArrayList();
        pairs.add(new Pair(notification, key));
        addAll(androidId, pairs);
    }

    /**
     * An existing entry with the same key is always removed first, even if the new one is then
     * skipped. When the spec has an icon setting, it is read as a timestamp: stored 10000, now
     * 12000, timeout 5000 gives elapsed 2000, so the entry is skipped. The display counter grows
     * only for keys that were not already queued, and a refresh is scheduled even when every entry
     * was skipped.
     */
    public void addAll(int androidId, List pairs) {
        boolean quiet = true;
        for (Pair entry : (List<Pair>) pairs) {
            NotificationId key = (NotificationId) entry.second;
            NotificationSpec notification = (NotificationSpec) entry.first;
            QueuedNotification existing = this.store.findQueued(androidId, key);
            if (existing != null) {
                this.store.getQueue(androidId).remove(existing);
                existing.getNotification().detach();
            }
            SettingKey icon = notification.getIcon();
            if (icon != null) {
                long value = (Long) SettingsFacade.get(icon);
                long elapsed = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds() - value;
                if (elapsed > 0 && elapsed < notification.getTimeoutMillis()) {
                    continue;
                }
            }
            this.store.enqueue(androidId, new QueuedNotification(notification, null, key));
            if (existing == null) {
                ((DisplayCounter) getModel(DisplayCounter.class)).recordDisplay();
            }
            quiet = false;
        }
        if (!quiet) {
            refreshSlot(androidId);
            notifyQueued();
        }
        scheduleRefresh(androidId);
    }

    /**
     * Does nothing when the component is inactive. Any exception during setup, build or post is
     * logged, and then the entry is neither attached nor recorded as active.
     */
    public void showNotification(ActiveNotification active, boolean isUpdate) {
        if (!isActive()) {
            return;
        }
        QueuedNotification queued = active.getQueued();
        try {
            ((NotificationSetup) getModel(NotificationSetup.class)).prepare();
            queued.createBuilder();
            fillBuilder(active.getType(), queued);
            if (isUpdate) {
                queued.getBuilder().setTicker(null);
            }
            Notification entry = buildNotification(queued);
            // Default flags are added only on a first display; updates leave them unset.
            if (!isUpdate) {
                if (queued.getNotification().isSilent()) {
                    entry.defaults |= 1;
                }
                if (queued.getNotification().isPersistent()) {
                    entry.defaults |= 2;
                }
            }
            int androidId = active.getType();
            ActivityLauncher.showNotification(androidId, entry);
            // The spec is attached and the slot recorded only after the post succeeded.
            queued.getNotification().attach(this);
            this.store.putActive(androidId, active);
        } catch (Exception ex) {
            Logger.error(getClass(), "c0bc5a8293831e7407ce9023bc52e87911d79ed9f950ca6d1feeea4cdcdd54d6", "0cb38f2d1e59de9f97a4c5df4ccd2e216db10e03a749275808a1b447c75a013c", active.getType(), "673da5b761be444fbd512a38041d89f9d1e7aafce0c684e8ad225507d79cf2b7", queued.getNotification().getClass(), "e84131753d3399a57c87110ed4fce3ab262d6a0ebad0e3428d2c6bf1dd77db67", active.getQueued().getKey().getTypeId(), ex);
        }
    }

    /**
     * The listener is read into a local once, so a concurrent setListener(null) cannot cause a
     * null call between the check and the call.
     */
    public final void notifyQueued() {
        NotificationListener listener = this.listener;
        if (listener != null) {
            listener.onQueued();
        }
    }

    public final void notifyCleared() {
        NotificationListener listener = this.listener;
        if (listener != null) {
            listener.onCleared();
        }
    }

    public final void notifyRemoved() {
        NotificationListener listener = this.listener;
        if (listener != null) {
            listener.onRemoved();
        }
    }

    /**
     * Builds from the entry's current builder, so fillBuilder must have run first; without actions
     * the expanded view's action area is hidden.
     */
    public final Notification buildNotification(QueuedNotification queued) {
        NotificationCompat.Builder builder = queued.getBuilder();
        Notification entry = builder.getNotification();
        if (builder.mActions.isEmpty()) {
            hideActionButtons(entry);
        }
        return entry;
    }

    public void fillBuilder(int androidId, QueuedNotification queued) {
        NotificationSpec notification = queued.getNotification();
        NotificationData data = notification.getNotification();
        // The spec's isOngoing drives auto-cancel and isEnabled drives ongoing; the values are
        // passed as they come from the spec and data.
        queued.getBuilder().setSmallIcon(data.getPriority()).setTicker(MarkupUtils.applyStyles(data.getTitle())).setWhen(0L).setAutoCancel(notification.isOngoing()).setOngoing(notification.isEnabled()).setPriority(data.getCount()).setCategory(data.getChannelType()).setNumber(notification.getPriority());
        // When the subtext equals either resource string, the text becomes the title with no
        // big-text style or content text; otherwise the subtext is the styled title and the text
        // fills both.
        if (GuiResources.getString(ResourceIds.plainSubtextFirst).equals(data.getSubtext()) || GuiResources.getString(ResourceIds.plainSubtextSecond).equals(data.getSubtext())) {
            queued.getBuilder().setContentTitle(data.getText());
        } else {
            queued.getBuilder().setContentTitle(MarkupUtils.applyStyles(data.getSubtext())).setStyle(new NotificationCompat.BigTextStyle().bigText(data.getText())).setContentText(MarkupUtils.applyStyles(data.getText()));
        }
        // Enabled notifications override the category and priority set above with "service" and 0.
        if (notification.isEnabled()) {
            queued.getBuilder().setCategory("service");
            queued.getBuilder().setPriority(0);
        }
        if (data.getIconResId() >= 0) {
            queued.getBuilder().setColor(GuiResources.getColorFromResource(data.getIconResId()));
        }
        // The timestamp is shown only for auto-cancel data; otherwise setWhen stays at the 0 set
        // above.
        queued.getBuilder().setShowWhen(data.isAutoCancel());
        if (data.isAutoCancel()) {
            queued.getBuilder().setWhen(data.getTimestamp());
        }
        if (data.getIcon() != null) {
            // The large icon is cropped to a circle at the platform's large-icon width.
            int size = GuiResources.getDimensionFromResource(android.R.dimen.notification_large_icon_width);
            Bitmap icon = BitmapUtils.circleCrop(data.getIcon(), size);
            queued.getBuilder().setLargeIcon(icon);
        }
        attachActions(androidId, queued, data);
        attachContentIntent(androidId, queued);
        // Only notifications that are not enabled get a delete intent.
        if (!notification.isEnabled()) {
            attachDeleteIntent(androidId, queued);
        }
        if (data.hasRequestId()) {
            // Progress is out of 100 with the request id as the current value.
            queued.getBuilder().setProgress(100, data.getRequestId(), false);
        }
    }

    public final void attachActions(int androidId, QueuedNotification queued, NotificationData data) {
        if (data.getActions() != null) {
            Iterator iterator = data.getActions().iterator();
            if (iterator.hasNext()) {
                Pair action = (Pair) iterator.next();
                action.first.getClass();
                ParcelableStateObject state = (ParcelableStateObject) action.second;
                new Intent(ApplicationComponents.getApplicationContext(), CoreReceiver.class);
                // Action buttons are not built; a non-empty action list fails here.
                throw null;
            }
        }
    }

    public final void attachContentIntent(int androidId, QueuedNotification queued) {
        NotificationTarget target = queued.getNotification().getTarget();
        Class targetClass = target == NotificationTarget.MAIN_ACTIVITY
                ? ActivityLauncher.getMainActivityClass()
                : CoreReceiver.class;
        // The click intent carries the spec's key as a bundle and the Android id, so the receiver
        // can find the entry again.
        Intent intent = new Intent(ApplicationComponents.getApplicationContext(), targetClass);
        intent.setAction("com.quanorix.ems2.action.NOTIFICATION_CLICKED");
        ParcelableStateObject fallback = queued.getNotification().getFallbackCategory();
        if (fallback != null) {
            intent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", fallback);
        }
        GuiModuleNavigationPath navigationPath = queued.getNotification().getNavigationPath();
        if (target == NotificationTarget.MAIN_ACTIVITY && navigationPath != null) {
            intent.putExtra("DETAIL_PAGE_LOADER", queued.getNotification().getNavigationPath());
        }
        intent.putExtra("NOTIFICATION_ID", queued.getKey().toBundle());
        intent.putExtra("ANDROID_NOTIFICATION_ID", androidId);
        PendingIntent pending;
        // The request code is the Android id, so each slot has its own PendingIntent. The activity
        // form cancels any earlier one, while the broadcast form updates its extras in place.
        if (target == NotificationTarget.MAIN_ACTIVITY) {
            pending = PendingIntent.getActivity(ApplicationComponents.getApplicationContext(), androidId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            pending = PendingIntent.getBroadcast(ApplicationComponents.getApplicationContext(), androidId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        queued.getBuilder().setContentIntent(pending);
    }

    public final void attachDeleteIntent(int androidId, QueuedNotification queued) {
        Intent intent = new Intent(ApplicationComponents.getApplicationContext(), CoreReceiver.class);
        intent.setAction("com.quanorix.ems2.action.NOTIFICATION_DELETED");
        ParcelableStateObject secondary = queued.getNotification().getSecondaryCategory();
        if (secondary != null) {
            intent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", secondary);
        }
        intent.putExtra("NOTIFICATION_ID", queued.getKey().toBundle());
        // Uses the same request code as a broadcast content intent but a different action, so the
        // two PendingIntents stay distinct.
        PendingIntent pending = PendingIntent.getBroadcast(ApplicationComponents.getApplicationContext(), androidId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        queued.getBuilder().setDeleteIntent(pending);
    }

    /**
     * Purges type-255 entries, then enqueues whatever the lookup returns; without a lookup only
     * the purge happens.
     */
    public final void refreshSlot(int androidId) {
        removeCancelled(androidId);
        QueuedNotification active = findActive(androidId);
        if (active != null) {
            this.store.enqueue(androidId, active);
        }
    }

    /**
     * Four cases: no head and a shown entry clears the slot; a head with nothing shown is posted;
     * a head that differs from the shown entry, or any head when partial is true, replaces it; the
     * same head with partial false leaves the slot alone.
     */
    public void updateSlot(int androidId, boolean isUpdate, boolean partial) {
        if (this.enabled) {
            return;
        }
        ActiveNotification next = this.store.peekNext(androidId);
        if (next != null) {
            if (!this.store.isActive(androidId)) {
                showNotification(next, isUpdate);
            } else if (partial || !next.getQueued().equals(this.store.getActive(androidId).getQueued())) {
                replaceIfTagChanged(next, androidId);
                showNotification(next, isUpdate);
            }
        }
        if (next == null && this.store.isActive(androidId)) {
            clearSlot(androidId);
        }
    }

    /**
     * If no shown entry has this key, the given slot is cleared; otherwise ongoing matches are
     * stamped and removed via removeDismissed. ActivityLauncher.initialize runs in both cases.
     */
    public void replaceOrClear(NotificationId key, ParcelableStateObject additionalData, int androidId) {
        if (additionalData != null) {
            additionalData.initialize();
        }
        ActiveNotification active = this.store.findByKey(key);
        if (active == null || !active.getQueued().getKey().equals(key)) {
            clearSlot(androidId);
        } else {
            List matching = collectMatching(active, key);
            retainVisible(active.getType(), matching);
            removeDismissed(active.getType(), matching);
        }
        ActivityLauncher.initialize();
    }

    /**
     * True cancels every shown notification but keeps the queues; false re-evaluates every queued
     * slot as a first display.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        NotificationQueue store = this.store;
        if (enabled) {
            for (ActiveNotification entry : (List<ActiveNotification>) store.getAllActive()) {
                clearSlot(entry.getType());
            }
        } else {
            for (int androidId : (List<Integer>) store.getQueueKeys()) {
                updateSlot(androidId, false, false);
            }
        }
    }

    /**
     * Unlike replaceOrClear, an unknown key does nothing, and matches are first reduced by
     * removeTransient.
     */
    public void cancelOne(NotificationId key, ParcelableStateObject additionalData) {
        if (additionalData != null) {
            additionalData.initialize();
        }
        ActiveNotification active = this.store.findByKey(key);
        if (active != null) {
            List matching = collectMatching(active, key);
            removeTransient(active.getType(), matching);
            removeDismissed(active.getType(), matching);
        }
    }

    /**
     * Only ongoing entries are removed. When the spec has an icon setting, the current time is
     * stored in it, which makes addAll skip the same spec until its timeout has passed.
     */
    public final void removeDismissed(int androidId, List keys) {
        List removable = new ArrayList(keys.size());
        for (NotificationId key : (List<NotificationId>) keys) {
            QueuedNotification queued = this.store.findQueued(androidId, key);
            if (queued != null && queued.getNotification() != null && queued.getNotification().isOngoing()) {
                SettingKey icon = queued.getNotification().getIcon();
                if (icon != null) {
                    SettingsFacade.set(icon, ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds());
                }
                removable.add(key);
            }
        }
        removeAll(androidId, removable);
    }

    /**
     * Asks the lookup for an entry to restore from the slot's queue; returns null when no lookup
     * is set.
     */
    public final QueuedNotification findActive(int androidId) {
        return this.lookup != null ? this.lookup.find(androidId, getStore().getQueue(androidId)) : null;
    }
}
