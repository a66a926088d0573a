/*
 * Shows and hides one notification per enabled device security check, keyed by a fixed
 * notification id per check. initialize registers this object for the reevaluate and
 * active-changed events and the settings item, then evaluates at once. reevaluateStatus refreshes
 * when both the last active-changed value and the settings value are true, and hides everything
 * otherwise. refreshNotifications walks the enabled checks. For those whose state changed, it
 * shows or dismisses the notification through the dispatcher's invokeWithParams and invokeSingle.
 * Each AuditItemState tracks whether its notification is shown, so statistics are reported only
 * when a notification appears.
 */
package app.audit;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;

import java.util.Collection;
import java.util.HashMap;

import app.security2.ActionDispatcher;

import app.security.checks.SecurityCheckType;
import app.config6.AppEventKeys;
import app.feature.modules.ModuleNavigationScreen;
import app.events3.BlockEventKeys;
import app.statistics.StatisticEventReporter;
import app.condition.StateCondition;
import security.audit.AuditChangeKeys;
import security.audit.AuditNotificationKeys;
import security.audit.AuditServiceKeys;
import security.audit.AuditWarningType;

// 设备审计通知管理器
public class AuditNotificationManager extends ActionDispatcher {

    /**
     * Both classes are passed into every ModuleNavigationScreen built for a shown notification.
     */
    public Class notificationActivity;
    public Class actionReceiver;
    /**
     * Null until the first getEnabledItems call; after that the first result is reused for the
     * object's lifetime.
     */
    public Collection cachedItems;

    public final CacheableEventCodeItem settings;

    public final HashMap itemStates;

    public AuditNotificationManager(CacheableEventCodeItem settings, Class notificationActivity, Class actionReceiver) {

        this.notificationActivity = notificationActivity;
        this.actionReceiver = actionReceiver;
        this.settings = settings;
        // Holds eleven entries. Every check returned by getEnabledItems must be a key here, since
        // a missing one gives a null state and the dismiss or show call then throws
        // NullPointerException. The notification ids all differ, so each check posts and cancels
        // its own notification.
        itemStates = new HashMap();

        itemStates.put(SecurityCheckType.WIFI_CONNECTION, new AuditItemState("WIFI_CONNECTION", 40, 160));
        itemStates.put(SecurityCheckType.GPS, new AuditItemState("GPS", 48, 164));
        itemStates.put(SecurityCheckType.LOCATION_SERVICES, new AuditItemState("LOCATION_SERVICES", 49, 162));
        itemStates.put(SecurityCheckType.MEMORY, new AuditItemState("MEMORY", 41, 210));
        itemStates.put(SecurityCheckType.DATA_ROAMING, new AuditItemState("DATA_ROAMING", 42, 170));
        itemStates.put(SecurityCheckType.UNKNOWN_SOURCES, new AuditItemState("UNKNOWN_SOURCES", 44, 190));
        itemStates.put(SecurityCheckType.DEBUG_MODE, new AuditItemState("DEBUG_MODE", 45, 200));
        itemStates.put(SecurityCheckType.NFC, new AuditItemState("NFC", 46, 205));
        itemStates.put(SecurityCheckType.ENCRYPTION, new AuditItemState("ENCRYPTION", 47, 155));
        itemStates.put(SecurityCheckType.CELLULAR_ROAMING, new AuditItemState("CELLULAR_ROAMING", 43, 180));
        itemStates.put(SecurityCheckType.DEVICE_IS_ROOTED, new AuditItemState("DEVICE_IS_ROOTED", 53, 45));
    }

    @Override
    public void initialize() {
        // The immediate call makes the notifications match the current state without waiting for
        // the first event.
        CommandHelper.registerRuntimeHandler(this, AppEventKeys.reevaluateStatus, AuditChangeKeys.quavaVikActiveChanged, settings);
        reevaluateStatus();
    }

    public Collection getEnabledItems() {

        if(cachedItems == null) {
            cachedItems = (Collection) CommandHelper.send(AuditServiceKeys.quavaVikGetFeatures).getResult();
        }

        return cachedItems;
    }

    @Handler(
            declaredIn = AuditNotificationKeys.class,
            key = "HIDE_DEVICE_AUDIT_NOTIFICATIONS"
    )
    public void hideAllNotifications() {

        // Dismisses every enabled check whether or not it was shown, which also resets each shown
        // flag.
        for(SecurityCheckType checkType : (Collection<SecurityCheckType>) getEnabledItems()) {
            dismissNotification((AuditItemState) itemStates.get(checkType));
        }
    }

    @Handler(
            declaredIn = AuditNotificationKeys.class,
            key = "REEVALUATE_STATUS"
    )
    public void reevaluateStatus() {

        // Both last values are unboxed, so a null value for either throws NullPointerException
        // instead of counting as false.
        if((Boolean) CommandHelper.getLastEventData(AuditChangeKeys.quavaVikActiveChanged) &&
                (Boolean) CommandHelper.getLastEventData(settings)) {

            refreshNotifications();
        }
        else {
            hideAllNotifications();
        }
    }

    @Handler(
            declaredIn = BlockEventKeys.class,
            key = "REFRESH_DEVICE_AUDIT_NOTIFICATIONS"
    )
    public void refreshNotifications() {

        // The service is asked again here, so a direct refresh event also hides everything when
        // the service reports inactive.
        if ((Boolean) CommandHelper.send(AuditServiceKeys.quavaVikIsActive).getResult()) {

            for (SecurityCheckType checkType : (Collection<SecurityCheckType>) getEnabledItems()) {

                StateCondition item = checkType.getCheck();

                // Checks with no state change keep their current notification untouched.
                if (item.hasStateChanged()) {

                    AuditItemState state = (AuditItemState) itemStates.get(checkType);

                    // Example: WIFI_CONNECTION changes to connected, so a screen with message
                    // resource 160 and that subpage is posted under id 40; a change to not
                    // connected cancels id 40 instead.
                    if (item.isConnected()) {
                        ModuleNavigationScreen screen = new ModuleNavigationScreen(notificationActivity, actionReceiver, AuditItemState.messageResIdOf(state));
                        screen.selectSubpage(checkType);
                        showNotification(screen, state);
                    } else {
                        dismissNotification(state);
                    }
                }
            }
        } else {
            hideAllNotifications();
        }
    }

    public void dismissNotification(AuditItemState state) {
        state.setShown(false);
        super.invokeSingle(state.getNotificationId());
    }

    public void showNotification(ModuleNavigationScreen action, AuditItemState state) {

        // The statistic is reported only on a hidden-to-shown change; a later refresh re-posts the
        // same id without reporting again.
        if (!state.isShown()) {
            notifyDetection(action.getSelectedSubpage(), state);
        }

        state.setShown(true);
        super.invokeWithParams(action, state.getNotificationId());
    }

    public void notifyDetection(SecurityCheckType check, AuditItemState state) {

        // Only these two checks report a statistic; other checks show notifications without one.
        if(check == SecurityCheckType.WIFI_CONNECTION) {
            StatisticEventReporter.create(AuditWarningType.PUBLIC_WIFI_DETECTED).reportEvent();
        }
        else if(check == SecurityCheckType.CELLULAR_ROAMING) {
            StatisticEventReporter.create(AuditWarningType.ROAMING_DETECTED).reportEvent();
        }
    }

    public class AuditItemState {

        public int notificationId;
        public boolean shown;
        public String label;
        public int messageResId;

        public AuditItemState(String label, int notificationId, int messageResId) {
            this.notificationId = notificationId;
            this.label = label;
            this.messageResId = messageResId;
            shown = false;
        }

        public int getNotificationId() {
            return notificationId;
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;

        }

        /**
         * Static accessor used when the screen for a notification is built.
         */
        public static int messageResIdOf(AuditItemState instance) {
            return instance.messageResId;
        }
    }
}
