package events;

import app.notification5.Notification2;

/**
 * A compositional type that represents an event listening mechanism. Refer to
 * the documentation for {@link Notification2.Action}.
 */
public interface EventListener
        extends Notification2.Action {

}
