/*
 * Base class for on/off checks gated by a boolean setting: isActive requires the setting to be
 * true and isSupported to hold. update starts or stops the subclass listeners to match isActive.
 * refreshState recomputes and caches the state while active. Subclasses call emitChange to push a
 * NoData event to observeState subscribers.
 */
package app.condition;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.PublishSubject;

import com.quanorix.framework.commands.NoData;

import app.viewmodel.ViewModelFactoryDelegate;

import settings.SettingKey;

import settings.SettingsFacade;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;


public abstract class StateCondition implements ViewModelFactoryDelegate {

    public SettingKey settingsKey;

    public SecurityCheck lastState;
    /**
     * Starts true so that the first refresh, or a reset, is reported as a change.
     */
    public boolean stateChanged = true;
    public long lastCheckTime = 0L;
    public final PublishSubject stateSubject = PublishSubject.create();

    public StateCondition(SettingKey setting) {
        this.settingsKey = setting;
    }

    public Observable observeState() {
        return this.stateSubject;
    }

    public SecurityCheck getState() {
        return this.lastState;
    }

    public final boolean isActive() {
        return (boolean) SettingsFacade.get(settingsKey) && isSupported();
    }

    public boolean hasStateChanged() {
        return stateChanged;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isOptional() {
        return false;
    }

    public boolean isConnected() {
        return isActive() && lastState != null && lastState.isCompliant();
    }

    public void emitChange() {
        stateSubject.onNext(NoData.DEFAULT);
    }

    public abstract void startListening();

    public abstract void stopListening();

    public abstract SecurityCheck computeState();

    public SecurityCheck refreshState() {
        // While inactive, a new non-compliant flag is returned and lastState, stateChanged and
        // lastCheckTime are left untouched.
        SecurityCheck newState = new FlagSecurityCheck(false);
        if (canUpdate()) {
            newState = computeState();
            // A change is either a first result or a flip in compliance; for example, compliant
            // followed by compliant again gives false.
            this.stateChanged = this.lastState == null || this.lastState.isCompliant() != newState.isCompliant();
            this.lastCheckTime = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
            this.lastState = newState;
        }
        return newState;
    }

    public void update() {
        if (isActive()) {
            startListening();
        } else {
            stopListening();
        }
    }

    /**
     * Leaves a non-compliant state, so isConnected is false until the next active refresh.
     */
    public void reset() {
        this.lastState = new FlagSecurityCheck(false);
        this.stateChanged = true;
    }

    public boolean canUpdate() {
        return isActive();
    }

    public void setEnabled(boolean enabled) {
        // Saving first means update and isActive see the new value; disabling then stops listeners
        // before the state is reset.
        SettingsFacade.set(settingsKey, enabled);
        update();
        if (!enabled) {
            reset();
        }
    }
}
