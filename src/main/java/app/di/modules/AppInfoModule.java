/*
 * Supplies the app's identity component from a fixed numeric identifier and a package name, each
 * passed through checkValue.
 */
package app.di.modules;

import app.identity.AppComponent;

public final class AppInfoModule {
    public final AppComponent provideAppInfo() {
        return new AppComponent(AppComponent.AppIdentifier.checkValue(21), AppComponent.AppPackage.checkValue("com.quanorix.apps.business.ees.android"), null);
    }
}
