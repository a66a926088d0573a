/*
 * Action target for the AntivirusMainModule notification that keeps a reference to the spec that
 * created it.
 */
package app.scanui;

import app.notify2.NotificationRoute;

public final class ModuleOpenListener implements NotificationRoute.NotificationActionTarget {

    public final AntivirusMainModule owner;

    public ModuleOpenListener(AntivirusMainModule owner) {
        this.owner = owner;
    }

}
