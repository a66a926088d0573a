package app.di8;

import android.app.NotificationManager;
import android.content.Context;

import c01.b_2;
import c01.e_2;

import channels.NotificationChannelRegistry;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import jq0.v_2;

import app.analytics.di.NotificationsProvider;

import app.notify.ForegroundInfo;
import app.notify.ForegroundInfoHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class NotificationModule {
    /**
     * The provider argument is not used. Each build creates its own NotificationsProvider inside
     * declareNotifications.
     */
    public static final h01.a_2 createNotificationModule(NotificationsProvider provider) {
        return buildNotificationModule();
    }

    public static final h01.a_2 buildNotificationModule() {
        return p01.b_2.b(false, (builder) -> declareNotifications((h01.a_2) builder), 1, null);
    }

    public static Unit declareNotifications(h01.a_2 module) {
        // One NotificationsProvider is made per declaration and captured by all three definitions
        // below, so the holder, the registry and the manager are all created through this same
        // instance.
        NotificationsProvider provider = new NotificationsProvider();

        // The lookups run only when the lambda is invoked, so the holder can be declared before
        // the registry and manager it depends on.
        Function2 definition = (scope, parametersHolder) -> buildNotificationController(provider, (n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = v_2.m();
        b_2 bean = new b_2(qualifier, Reflection.getOrCreateKotlinClass(ForegroundInfoHolder.class), null, definition, kind, secondaryTypes);
        f01.a_2 factory = new f01.a_2(bean);
        module.g(factory);
        p01.a_2.a(new e_2(module, factory), Reflection.getOrCreateKotlinClass(ForegroundInfoHolder.class));

        Function2 definition2 = (scope, parametersHolder) -> buildNotificationChannels(provider, (n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier2 = l01.d_2.e.a();
        c01.d_2 kind2 = c01.d_2.Factory;
        List secondaryTypes2 = v_2.m();
        b_2 bean2 = new b_2(qualifier2, Reflection.getOrCreateKotlinClass(NotificationChannelRegistry.class), null, definition2, kind2, secondaryTypes2);
        f01.a_2 factory2 = new f01.a_2(bean2);
        module.g(factory2);
        p01.a_2.a(new e_2(module, factory2), Reflection.getOrCreateKotlinClass(NotificationChannelRegistry.class));

        Function2 definition3 = (scope, parametersHolder) -> buildNotificationManager(provider, (n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier3 = l01.d_2.e.a();
        c01.d_2 kind3 = c01.d_2.Factory;
        List secondaryTypes3 = v_2.m();
        b_2 bean3 = new b_2(qualifier3, Reflection.getOrCreateKotlinClass(NotificationManager.class), null, definition3, kind3, secondaryTypes3);
        f01.a_2 factory3 = new f01.a_2(bean3);
        module.g(factory3);
        p01.a_2.a(new e_2(module, factory3), Reflection.getOrCreateKotlinClass(NotificationManager.class));
        return Unit.INSTANCE;
    }

    public static final ForegroundInfoHolder buildNotificationController(NotificationsProvider provider, n01.a_2 scope, j01.a_2 parametersHolder) {
        // ForegroundInfo is fetched through h, while every other lookup in this file goes through
        // b. Keep the two calls distinct when editing.
        ForegroundInfo info = (ForegroundInfo) scope.h(Reflection.getOrCreateKotlinClass(ForegroundInfo.class), null, null);
        NotificationChannelRegistry channels = (NotificationChannelRegistry) scope.b(Reflection.getOrCreateKotlinClass(NotificationChannelRegistry.class), null, null);

        return provider.createNotifier(info, channels);
    }

    public static final NotificationChannelRegistry buildNotificationChannels(NotificationsProvider provider, n01.a_2 scope, j01.a_2 parametersHolder) {
        NotificationManager manager = (NotificationManager) scope.b(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
        // Set is requested with a named qualifier because the bare Set type cannot tell this set
        // apart from other qualified sets, such as the navigation conditions one.
        k01.c_2 qualifier = new k01.c_2("com.quanorix.core.notifications.universal.di.qualifier.NotificationChannels");
        Set channelSet = (Set) scope.b(Reflection.getOrCreateKotlinClass(Set.class), qualifier, null);
        Context context = (Context) scope.b(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return provider.createNotificationChannels(manager, channelSet, context);
    }

    /**
     * Dependency chain: Context feeds NotificationManager, which feeds
     * NotificationChannelRegistry, which feeds ForegroundInfoHolder.
     */
    public static final NotificationManager buildNotificationManager(NotificationsProvider provider, n01.a_2 scope, j01.a_2 parametersHolder) {
        Context context = (Context) scope.b(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return provider.provideNotificationManager(context);
    }
}
