/*
 * Common base for app modules that receive lifecycle and app events through annotated handler
 * methods. Init, license changes, periodic refresh and the deprecated async init events have empty
 * defaults. Its event bus and settings store are fetched through create. On destroy it marks
 * itself not alive, unregisters itself when it is a settings listener, and disposes every listener
 * added through addListener.
 */
package featuremodules;

import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;

import analytics.EventBusProxy;

import app.base2.SettingsKeys;
import app.config6.LicenseType2;
import app.dispatch2.HandlerName;
import app.dispatch2.HandlerOwner;
import app.events3.EventKeys;
import app.viewmodel.ViewModelFactoryDelegate;

import events.ModuleLifecycleEvents;

import disposables.DisposableGroup;
import disposables.DisposableItem;

import org.jetbrains.annotations.Nullable;

import settings.SettingListener;
import settings.SettingsBridge;
import settings.SettingsRepository;

public abstract class BaseModule implements HandlerOwner, ViewModelFactoryDelegate  {
    /**
     * Cleared by onDestroy.
     */
    public boolean alive = true;
    public DisposableGroup listeners = new DisposableGroup();

    public BaseModule() {
    }

    public void addListener(DisposableItem listener) {
        this.listeners.add(listener);
    }

    public void removeListener(DisposableItem listener) {
        this.listeners.remove(listener);
    }

    public EventBusProxy getSettingsManager() {
        return (EventBusProxy)this.create(EventBusProxy.class);
    }

    public SettingsBridge getValueStore() {
        return (SettingsBridge)this.create(SettingsBridge.class);
    }

    /**
     * Reads and unboxes the startup wizard completion flag, whatever the method name suggests.
     */
    public boolean isFeatureEnabledSetting() {
        return (Boolean)((SettingsBridge)this.create(SettingsBridge.class)).get(SettingsKeys.STARTUP_WIZARD_COMPLETED);
    }

    @Handler(
            declaredIn = ModuleLifecycleEvents.class,
            key = "MODULES_INIT"
    )
    @AbstractHandler
    public void onInit() {
    }

    @Handler(
            declaredIn = EventKeys.class,
            key = "LICENSE_TYPE_CHANGED"
    )
    @AbstractHandler
    public void onLicenseTypeChanged(LicenseType2 type) {
    }

    @Handler(
            declaredIn = ModuleLifecycleEvents.class,
            key = "MODULES_ON_DESTROY"
    )
    public void onDestroy() {
        this.alive = false;
        if (this instanceof SettingListener) {
            // Fetched through getViewModel, not create, and only for modules that are
            // SettingListeners, so their setting callbacks stop after destroy.
            SettingsRepository repo = (SettingsRepository)this.getViewModel(SettingsRepository.class);
            repo.removeListener((SettingListener)this);
        }

        // Disposal of added listeners comes after the settings listener is removed.
        this.listeners.dispose();
    }

    @Deprecated
    @Handler(
            declaredIn = ModuleLifecycleEvents.class,
            key = "ASYNC_MODULES_INIT"
    )
    @AbstractHandler
    public void onAsyncModulesInit() {
    }

    @Deprecated
    @Handler(
            declaredIn = ModuleLifecycleEvents.class,
            key = "ASYNC_MODULES_INIT_FINISHED"
    )
    @AbstractHandler
    public void onAsyncModulesInitFinished() {
    }

    @Handler(
            declaredIn = EventKeys.class,
            key = "PERIODIC_REFRESH"
    )
    @AbstractHandler
    public void onPeriodicRefresh() {
    }

    @Override
    @Nullable
    public HandlerName getHandlerName() {
        // Null means the module supplies no handler name of its own; subclasses may override.
        return null;
    }
}
