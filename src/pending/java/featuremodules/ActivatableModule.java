/*
 * Base for modules that switch on and off with a boolean setting combined with canActivate.
 * updateState acts only on changes: it calls onActivated or onDeactivated, flags each registered
 * dependency key, and dispatches the new state to featureId. It runs on init, on license feature
 * set changes, on MODULE_SET_ACTIVE commands, and on listener callbacks for its own setting key.
 * MODULE_SET_ACTIVE commands write the setting before updateState runs.
 */
package featuremodules;

import com.quanorix.framework.commands.Handler;

import app.config6.CommandKeys;
import app.config6.LicenseType;
import app.events3.EventKeys;

import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.EventCodeItem;

import settings.SettingChange;
import settings.SettingKey;
import settings.SettingListener;
import settings.SettingsFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ActivatableModule extends BaseModule implements SettingListener {
    public SettingKey settingKey;
    public EventCodeItem featureId;
    public CmdCodeItem featureKey;
    /**
     * Null until the first updateState, so the first evaluation always fires callbacks whatever
     * the state.
     */
    public Boolean lastState;
    public List dependencies = new ArrayList();

    public ActivatableModule(SettingKey settingKey, EventCodeItem featureId, CmdCodeItem featureKey) {
        this.settingKey = settingKey;
        this.featureId = featureId;
        this.featureKey = featureKey;
    }

    @Override
    public void onInit() {
        // A null settingKey skips listener registration, so no setting callbacks reach this
        // module.
        if (this.settingKey != null) {
            SettingsFacade.addListener(this.settingKey, this);
        }

        if (this.featureKey != null) {
            this.getSettingsManager().postEvent(this, CommandKeys.moduleSetActive, this.featureKey);
        }

        this.updateState();
        super.onInit();
    }

    public boolean isActivated() {
        return (Boolean)SettingsFacade.get(this.settingKey);
    }

    public boolean canActivate() {
        return true;
    }

    // Re-evaluates the activation state and reacts only when it changes
    public void updateState() {
        // Example: setting true but canActivate false gives false; with lastState true,
        // dependencies are cleared before onDeactivated, mirroring activation, where onActivated
        // runs before dependencies are set.
        boolean newState = this.isActivated() && this.canActivate();
        if (this.lastState == null || newState != this.lastState) {
            this.lastState = newState;
            if (newState) {
                this.onActivated();
                this.notifyDependencies(true);
            } else {
                this.notifyDependencies(false);
                this.onDeactivated();
            }

            if (this.featureId != null) {
                this.getSettingsManager().dispatchTo(this.featureId, newState);
            }
        }

    }

   public void onActivated() {
        
    }

    public void onDeactivated() {
        
    }

    /**
     * Keys accumulate without deduplication; a key added twice is flagged twice per change.
     */
    public void addDependencies(CmdCodeItem... deps) {
        this.dependencies.addAll(Arrays.asList(deps));
    }

    public final void notifyDependencies(boolean state) {
        Iterator iterator = this.dependencies.iterator();

        while(iterator.hasNext()) {
            CmdCodeItem key = (CmdCodeItem)iterator.next();
            this.getSettingsManager().setEventFlag(this, key, state);
        }

    }

    @Handler(
            declaredIn = EventKeys.class,
            key = "FEATURE_SET_CHANGED"
    )
    public void onFeatureSetChanged(LicenseType type) {
        this.updateState();
    }

    @Handler(
            declaredIn = CommandKeys.class,
            key = "MODULE_SET_ACTIVE"
    )
    public void onModuleActiveChanged(Boolean active) {
        // If the setting write also reaches onChanged, the repeated updateState finds no change
        // and does nothing.
        SettingsFacade.set(this.settingKey, active);
        this.updateState();
    }

    @Override
    public void onChanged(SettingKey key, Object value, SettingChange change) {
        if (key.equals(this.settingKey)) {
            this.updateState();
        }

    }

}
