package event.dispatch;

import dagger.Lazy;
import eventbus.EventBus;
import eventbus.EventBusInstaller;

/**
 * Initializes the log bus once {@link #start()} is called.
 */
public class EventBusStarter {

	/**
	 * Held as a Lazy so that constructing the starter does not create the bus.
	 */
	public Lazy busProvider;

	public EventBusStarter(Lazy<EventBus> busProvider) {
		this.busProvider = busProvider;
	}

	/** Simply initializes the bus. */
	public void start() {
		EventBusInstaller.install(busProvider);
	}
}
