/*
 * Abstract subtype of BusListenerBase that declares no members of its own.
 */
package app.notify2;

import app.base3.BusListenerBase;

public abstract class NotificationBase extends BusListenerBase {

}
