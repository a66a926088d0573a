package com.quanorix.app.endpointsecurity.main;

import app.entry.InjectableApplication;

/**
 * The application named by the manifest. Its component is built and it is injected by
 * InjectableApplication; BaseApplication starts both layers.
 */
public class MainApplication extends InjectableApplication {
}
