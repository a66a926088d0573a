package com.quanorix.commoncore.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.core.servicemodules.CoreServiceConfiguration;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.WakeUpActivity;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.notifications.library.constants.NotificationID;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Long-lived service that holds the foreground notification and restarts itself via
 * AutoWakeUpHandler after being removed, destroyed or restarted by the system.
 */
public class CoreService extends Service implements ILifeTimeComponent, IEnvironmentInjector {
    private static final String WAKE_UP_ACTION_ID = "WAKE_UP_ACTION_ID";
    private static final String STOP_FOREGROUND_ACTION_ID = "STOP_FOREGROUND_ACTION_ID";
    private static final String PERMANENT_NOTIFICATION_ID = "PERMANENT_NOTIFICATION_ID";
    private static final String PERMANENT_NOTIFICATION_CACHE_KEY = "PERMANENT_NOTIFICATION_CACHE_KEY";

    /**
     * Set in onCreate and cleared in onDestroy and tryStop. Null means no running instance.
     */
    public static Service m_self;

    public final AutoWakeUpHandler m_autoWakeUpHandler;
    public final CoreBinder m_binder = new CoreBinder();

    public boolean m_restartedBySystem = false;

    /**
     * Hands notifications to onStartCommand by int key, so the start intent carries only the key.
     * Keys start at 1 because the counter is pre-incremented from 0.
     */
    public static Map<Integer, Notification> m_notificationCache = new ConcurrentHashMap<>();
    public static int m_notificationCacheLastKey;

    public CoreService() {
        super();
        m_autoWakeUpHandler = new AutoWakeUpHandler(this);
    }

    public static int cacheNotification(Notification notification) {
        m_notificationCacheLastKey++;
        m_notificationCache.put(m_notificationCacheLastKey, notification);
        return m_notificationCacheLastKey;
    }

    private Notification createForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerNotificationChannels();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "PERMANENT_CHANNEL_ID");
        builder.setContentTitle(GuiResources.getString(R.string.full_product_name));
        builder.setSmallIcon(R.drawable.app_starting_notification_icon);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        return builder.build();
    }

    /**
     * A cache miss, including the missing-key default of -1 which is never a real key, falls back
     * to the default notification instead of leaving the service without one.
     */
    private void foregroundNotificationUpdateRequested(Intent intent) {
        int notificationId;

        Notification notification = getCachedNotification(intent.getIntExtra(PERMANENT_NOTIFICATION_CACHE_KEY, -1));

        if (notification != null) {
            notificationId = intent.getIntExtra(PERMANENT_NOTIFICATION_ID, 0);
            updateForegroundMode(notificationId, notification);
            // Only the entry under the newest key is kept.
            removeObsoleteCachedNotifications();

        } else {
            startDefaultForegroundMode();
        }
    }

    public static Notification getCachedNotification(int key) {
        return m_notificationCache.get(key);
    }

    public boolean isRestartedBySystem() {
        return m_restartedBySystem;
    }

    @Override
    public void onApplicationReload() {
    }

    /**
     * The unregister/register pair replaces any registration left by an earlier instance.
     * Foreground mode starts here, before any onStartCommand.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        m_self = this;

        ApplicationComponentsManager.getInstance().setCurrentContext(this);
        ApplicationComponentsManager.getInstance().unregisterLifeTimeComponent(CoreService.class);

        ApplicationComponentsManager.getInstance().registerLifeTimeComponent(CoreService.class, this);
        startDefaultForegroundMode();
    }

    /**
     * Recreating an existing channel only updates its name, so this is safe on every foreground
     * start. Must run before a builder uses "PERMANENT_CHANNEL_ID".
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void registerNotificationChannels() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel("DEFAULT_CHANNEL_ID", GuiResources.getString(R.string.notification_channel_default_name), NotificationManager.IMPORTANCE_LOW));
            notificationManager.createNotificationChannel(new NotificationChannel("HIGH_PRIORITY_CHANNEL_ID", GuiResources.getString(R.string.notification_channel_default_name), NotificationManager.IMPORTANCE_HIGH));
            NotificationChannel notificationChannelPermanent =
                    new NotificationChannel("PERMANENT_CHANNEL_ID",
                            GuiResources.getString(R.string.notification_channel_permanent_name),
                            NotificationManager.IMPORTANCE_LOW);
            notificationChannelPermanent.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannelPermanent);
        }
    }

    /**
     * Removes every key below the latest one. An update that was cached earlier but handled later
     * therefore loses its entry after use.
     */
    public static void removeObsoleteCachedNotifications() {
        Iterator<Map.Entry<Integer, Notification>> iterator = m_notificationCache.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey() < m_notificationCacheLastKey) {
                iterator.remove();
            }
        }
    }

    /**
     * The notification-ID extra is tested before the action, so such an intent is a foreground
     * update whatever its action.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(PERMANENT_NOTIFICATION_ID)) {
                foregroundNotificationUpdateRequested(intent);

            } else if (WAKE_UP_ACTION_ID.equals(intent.getAction())) {
                m_autoWakeUpHandler.onWakeUpReceived();

            } else if (STOP_FOREGROUND_ACTION_ID.equals(intent.getAction())) {
                stopForeground(true);
            }

        } else {
            m_autoWakeUpHandler.ensureAutoWakeup();
            m_restartedBySystem = true;
        }
        return shouldStartSticky() ? Service.START_STICKY : Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        m_autoWakeUpHandler.ensureAutoWakeup();
        showWakeUpActivity();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        m_autoWakeUpHandler.onTrimMemory();
    }

    private void showWakeUpActivity() {
        Intent intent = new Intent(ApplicationComponents.getApplicationContext(), WakeUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GuiTools.startActivityInternal(intent);
    }

    @Override
    public void onDestroy() {
        ApplicationComponentsManager.getInstance().unregisterLifeTimeComponent(CoreService.class);
        m_self = null;
        // Scheduled after teardown so the alarm can start the service again.
        m_autoWakeUpHandler.ensureAutoWakeup();
    }

    @Override
    public CoreBinder onBind(Intent intent) {
        return m_binder;
    }

    private boolean shouldStartSticky() {
        return ApplicationComponents.getServiceModule(CoreServiceConfiguration.class).shouldStartSticky();
    }

    private boolean shouldRunInForeground() {
        return ApplicationComponents.getServiceModule(CoreServiceConfiguration.class).shouldStartAsForeground();
    }

    private void startDefaultForegroundMode() {
        if (shouldRunInForeground()) {
            Notification notification = createForegroundNotification();
            startForeground(NotificationID.DEFAULT_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Replaces the entry under the latest key without creating a new one. Before any
     * cacheNotification call, this writes key 0.
     */
    public static void updateCachedForegroundNotification(Notification notification) {
        m_notificationCache.put(m_notificationCacheLastKey, notification);
    }

    private void updateForegroundMode(int notificationId, Notification notification) {
        startForeground(notificationId, notification);
    }

    /**
     * Sent with startForegroundService, so the request reaches the service even if it is not
     * running. stopForeground(true) also removes the notification.
     */
    public static void requestStopForegroundMode() {
        if (ServiceProtectedApplication.isForegroundServiceNeeded(ApplicationComponentsManager.getInstance().getApplicationModes())) {
            Context context = ApplicationComponents.getApplicationContext();
            Intent intent = new Intent(context, CoreService.class);
            intent.setAction(CoreService.STOP_FOREGROUND_ACTION_ID);
            ContextCompat.startForegroundService(context, intent);
        }
    }

    public static void requestUpdateForegroundMode(int notificationId, Notification notification) {
        if (ServiceProtectedApplication.isForegroundServiceNeeded(ApplicationComponentsManager.getInstance().getApplicationModes())) {
            Context context = ApplicationComponents.getApplicationContext();
            Intent intent = new Intent(context, CoreService.class);
            intent.putExtra(CoreService.PERMANENT_NOTIFICATION_ID, notificationId);
            intent.putExtra(CoreService.PERMANENT_NOTIFICATION_CACHE_KEY, CoreService.cacheNotification(notification));
            ContextCompat.startForegroundService(context, intent);
        }
    }

    /**
     * Clears m_self at once, so a second call before onDestroy does nothing.
     */
    public static void tryStop() {
        if (m_self != null) {
            m_self.stopSelf();
            m_self = null;
        }
    }

    public class CoreBinder extends Binder {

        public CoreService getService() {
            return CoreService.this;
        }

    }

}
