package app.base3;

import app.notify2.NotificationController;
import app.notify2.NotificationSpec;
import bus.EventBus;
import bus.ProcessorEventType;

public abstract class BusListenerBase extends NotificationSpec implements ProcessorEventType {
	public BusListenerBase() {
	}

	@Override
	public void attach(NotificationController notificationController) {
		super.attach(notificationController);
		// Registers on the bus only after super.attach has run, so handlers start after the
		// controller is set.
		EventBus.register(this);
	}
}
