/*
 * Gets the AppComponent by resolving the host's AppComponentProvider service and reading its
 * component.
 */
package app.di.modules;

import app.identity.AppComponent;

import app.entrypoint.EntryPointHost;

public final class ConfigProvider {
    public final AppComponent provideConfig(EntryPointHost application) {
        return ServiceLookup.getService(application).getAppComponent();
    }
}
