package app.di.modules;

import app.identity.AppComponent;

/**
 * The entry point that ServiceLookup resolves through the EntryPointHost (written from its callers,
 * ServiceLookup and ConfigProvider): it hands on the app's identity (AppInfoModule's AppComponent).
 */
public interface AppComponentProvider {
    AppComponent getAppComponent();
}
