/*
 * Owner key that also names its handler through getHandlerName, combining OwnerKey with the
 * Wildcard marker.
 */
package app.dispatch2;

import app.events.OwnerKey;

public interface HandlerOwner extends OwnerKey, Wildcard {
    HandlerName getHandlerName();
}
