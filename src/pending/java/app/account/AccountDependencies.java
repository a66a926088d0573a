/*
 * Bundles a TaskScheduler, a Handler2 and an AppConfig for injection; the constructor rejects any
 * null argument.
 */
package app.account;

import app.flow8.TaskScheduler;
import app.common.AppConfig;
import nl.Handler2;

public final class AccountDependencies {
    public final TaskScheduler settings;
    public final Handler2 deviceInfo;
    public final AppConfig serviceConfig;

    public AccountDependencies(TaskScheduler settings, Handler2 deviceInfo, AppConfig serviceConfig) {
        // Each getClass call throws NullPointerException on null before any field is assigned.
        settings.getClass();
        deviceInfo.getClass();
        serviceConfig.getClass();
        this.settings = settings;
        this.deviceInfo = deviceInfo;
        this.serviceConfig = serviceConfig;
    }
}
