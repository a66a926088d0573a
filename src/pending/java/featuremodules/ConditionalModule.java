/*
 * Activatable module whose state also requires a dependency key to be on. That key's state comes
 * from a cached value when it is a CacheableEventCodeItem and from its event handle otherwise;
 * having no dependency counts as enabled. On init it posts its cacheable dependency, if any, with
 * MODULE_STATE_CHANGED, and it re-evaluates whenever that event arrives.
 */
package featuremodules;

import com.quanorix.framework.commands.Handler;

import app.events3.EventKeys;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.EventCodeItem;

import settings.SettingKey;

public abstract class ConditionalModule extends ActivatableModule {
    public ConditionalModule(SettingKey settingKey, CacheableEventCodeItem featureId, CmdCodeItem featureKey) {
        super(settingKey, featureId, featureKey);
    }

    @Override
    public void onInit() {
        // The parent's init, including the first updateState, finishes before the dependency is
        // posted.
        super.onInit();
        if (this.getFeature() != null) {
            this.getSettingsManager().postEvent(this, EventKeys.moduleStateChanged, this.getFeature());
        }

    }

    @Override
    public boolean isActivated() {
        return super.isActivated() && this.isDependencyEnabled();
    }

    // The dependency is exposed as a key only when it is sticky
    public EventCodeItem getFeature() {
        AbstractCodeItem p = this.getDependency();
        return p instanceof CacheableEventCodeItem ? (EventCodeItem)p : null;
    }

    public boolean isDependencyEnabled() {
        CmdCodeItem p = this.getDependency();
        // Example: a plain CmdCodeItem dependency is read through getEventHandle(p).getState(); a
        // null dependency returns true, leaving only the setting to decide.
        return p != null ? (p instanceof CacheableEventCodeItem ? (Boolean)this.getSettingsManager().getValue((CacheableEventCodeItem)p) : (Boolean)this.getSettingsManager().getEventHandle(p).getState()) : true;
    }

    @Handler(
            declaredIn = EventKeys.class,
            key = "MODULE_STATE_CHANGED"
    )
    public void onModuleStateChanged(Boolean active) {
        this.updateState();
    }

    public abstract CmdCodeItem getDependency();
}
