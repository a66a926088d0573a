package app.accessibility2;

import app.events3.EventKeys;
import disposables.SubscriptionHandle;
import featuremodules.BaseModule;

public class AccessibilityToggleScreen extends BaseModule {

    public SubscriptionHandle toggleSubscription;

    @Override
    public void onDestroy() {
        super.onDestroy();
        toggleSubscription.dispose();
    }

    @Override
    public void onInit() {
        super.onInit();

        AccessibilityManager2 accessibilityManager = (AccessibilityManager2) getDependency(AccessibilityManager2.class);

        // Each connection change from the manager is written to settings; the handle is kept so
        // onDestroy can dispose it, which assumes onInit ran first.
        toggleSubscription = accessibilityManager.connectionObservable().subscribe(isConnected -> {
            storeEnabledFlag(isConnected);
        });
    }

    public final void storeEnabledFlag(Boolean isConnected) {
        getSettingsManager().put(EventKeys.accessibilityEnabledStateChanged, isConnected);
    }
}
