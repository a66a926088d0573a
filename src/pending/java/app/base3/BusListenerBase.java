/*
 * Notification spec that, when attached to its controller, also registers itself with
 * CommandHelper as an event handler, so its annotated handler methods start receiving events.
 */
package app.base3;

import app.notify2.NotificationController;
import app.notify2.NotificationSpec;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

public abstract class BusListenerBase extends NotificationSpec implements IEventHandler {
	public BusListenerBase() {
	}

	@Override
	public void attach(NotificationController notificationController) {
		super.attach(notificationController);
		// Registration comes after super.attach, so the spec is already attached when it is
		// registered.
		CommandHelper.registerEventHandler(this);
	}
}
