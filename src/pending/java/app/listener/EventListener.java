/*
 * Callback receiving an event name together with its EventMessage.
 */
package app.listener;

import app.async.EventMessage;

public interface EventListener {
	public abstract void onEvent(String eventName, EventMessage message);
}
