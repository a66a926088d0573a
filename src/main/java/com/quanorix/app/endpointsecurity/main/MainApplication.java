package com.quanorix.app.endpointsecurity.main;

import app.di8.UniversalFeatureModule;
import app.entry.InjectableApplication;

import kotlin.Unit;

import org.koin.core.context.DefaultContextExtKt;

/**
 * The application named by the manifest. Its component is built and it is injected by
 * InjectableApplication; BaseApplication starts both layers. Koin, where FeatureManager is defined
 * (UniversalFeatureModule), starts first, since ApplicationLauncher takes FeatureManager from it.
 */
public class MainApplication extends InjectableApplication {
    @Override
    public void onCreate() {
        DefaultContextExtKt.startKoin(koinApplication -> {
            koinApplication.modules(UniversalFeatureModule.defaultModule());
            return Unit.INSTANCE;
        });
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DefaultContextExtKt.stopKoin();
    }
}
