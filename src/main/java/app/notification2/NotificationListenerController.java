/*
 * Injectable controller holding a per-instance event subject and a weakly held delegated property
 * reached through Kotlin's property-delegate machinery. The static property table is filled once
 * at class load, before any instance exists.
 */
package app.notification2;

import app.delegates.WeakReferenceDelegateKt;
import kotlin.properties.ReadWriteProperty;
import javax.inject.Inject;
import com.quanorix.framework.android.IAndroidApi;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public final class NotificationListenerController implements IAndroidApi {
   public static final KProperty[] delegatedProperties;
   public final ReadWriteProperty disposables$delegate = WeakReferenceDelegateKt.weakReference$default(null, 1, null);
   public final Subject eventSubject;

   static {
      // Kotlin delegated properties find their metadata in this array by index, so slot 0 must
      // stay the reference for the service property.
      KProperty[] properties = new KProperty[1];
      properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(NotificationListenerController.class, "service", "getService()Lcom/quanorix/next/feature/notification/domain/CoreNotificationListenerService;", 0));
      delegatedProperties = properties;
   }

   @Inject
   public NotificationListenerController() {
      // A PublishSubject passes subscribers only events emitted after they subscribe; nothing is
      // replayed.
      this.eventSubject = PublishSubject.create();
   }
}
