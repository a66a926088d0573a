package app.notification2;

import app.delegates.WeakReferenceDelegateKt;
import delegation.PropertyDelegate;
import javax.inject.Inject;
import com.quanorix.framework.android.IAndroidApi;
import reflection.KPropertyRef;
import runtime.KeyFactory2;
import runtime.MemberPropertyReference;
import app.model.AbstractResultBase;
import subjects.EventPublisher;

public final class NotificationListenerController implements IAndroidApi {
   public static final KPropertyRef[] delegatedProperties;
   public final PropertyDelegate disposables$delegate = WeakReferenceDelegateKt.weakReferenceDefault(null, 1, null);
   public final AbstractResultBase eventSubject;

   static {
      KPropertyRef[] properties = new KPropertyRef[1];
      // Metadata for the one delegated property; its index must match the order of the property
      // delegates.
      properties[0] = KeyFactory2.property1(new MemberPropertyReference(NotificationListenerController.class, "service", "getService()Lcom/quanorix/next/feature/notification/domain/CoreNotificationListenerService;", 0));
      delegatedProperties = properties;
   }

   /**
    * Injectable no-argument constructor; each instance gets its own new EventPublisher.
    */
   @Inject
   public NotificationListenerController() {
      EventPublisher publisher = EventPublisher.create();
      this.eventSubject = publisher;
   }
}
