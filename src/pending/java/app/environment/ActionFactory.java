/*
 * Module method that wraps a NativeCommandExecutor in a new ActionWrapper and exposes it as a
 * LicenseResolver.
 */
package app.environment;

import app.command2.NativeCommandExecutor;
import app.license4.LicenseResolver;

public final class ActionFactory {
    public final LicenseResolver createAction(NativeCommandExecutor executor) {
        return new ActionWrapper(executor);
    }
}
