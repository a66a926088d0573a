/*
 * Contract for anything that can hand back one AppMonitor on request.
 */
package sets;

import app.monitoring.AppMonitor;

public interface ItemProvider {

    AppMonitor getItem();
}
