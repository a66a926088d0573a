/*
 * Pushes a blocked flag for a host to a list of sync profiles and to a primary profile whenever
 * call-blocking activation changes, and shows a toast with the number of outgoing block targets.
 * onInit reads the current activation state once and subscribes to outgoing events and resumed
 * states. onStart adds setting listeners for the ENABLED and MODE keys, whose changes re-read the
 * active state, and onStop removes the listener and disposes both subscriptions. Each activation
 * path ends in updateTargets.
 */
package app.playback;

import io.reactivex.rxjava3.disposables.Disposable;

import app.feature.model.ActivationState;
import app.inject2.ServiceHub;
import app.callblock.CallBlockController;
import app.callblock.CallBlockState;
import app.choice.SyncProfile;
import app.choice.VersionedName;
import app.security2.NotificationCommands;
import app.support2.EventDispatcher;
import app.ui9.ToastUtils;
import call.blocking.BlockTarget;
import call.blocking.BlockingRule;
import call.blocking.CallBlockRuleEntry;
import permission.status.PermissionRuleStore;
import preferences.BlockingKeys;
import settings.SettingChange;
import settings.SettingKey;
import settings.SettingListener;
import settings.SettingsFacade;
import settings.SettingsRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaybackController extends NotificationCommands implements SettingListener {
    public VersionedName host;
    public Disposable eventSubscription;
    public Disposable stateSubscription;
    public List targets;
    public SyncProfile primaryTarget;

    public PlaybackController(VersionedName host, List targets, SyncProfile primaryTarget) {
        this.host = host;
        this.targets = targets;
        this.primaryTarget = primaryTarget;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are added through SettingsFacade per key, but onStop removes them with a
        // single removeListener call on the SettingsRepository resolved from ServiceHub.
        SettingsFacade.addListener(BlockingKeys.ENABLED, this);
        SettingsFacade.addListener(BlockingKeys.MODE, this);
    }

    @Override
    public void onStop() {
        ((SettingsRepository) ServiceHub.getInstance().resolveBinding(SettingsRepository.class)).removeListener(this);
        // Requires onInit to have run first, because both subscriptions are assigned only there.
        this.eventSubscription.dispose();
        this.stateSubscription.dispose();
        super.onStop();
    }

    @Override
    public void onInit() {
        ((CallBlockState) getComponent(CallBlockState.class)).getActiveStates().consume(state -> onStateChanged((ActivationState) state));
        this.eventSubscription = ((CallBlockController) getComponent(CallBlockController.class)).getOutgoingEvents().subscribe(target -> onOutgoingEvent((BlockTarget) target));
        this.stateSubscription = ((CallBlockState) getComponent(CallBlockState.class)).getResumedStates().subscribe(state -> onStateResumed((ActivationState) state));
    }

    @Override
    public void onChanged(SettingKey key, Object value, SettingChange settingChange) {
        // Either key triggers a fresh read of the active state; changes to any other key are
        // ignored.
        if (key.equals(BlockingKeys.ENABLED) || key.equals(BlockingKeys.MODE)) {
            ((CallBlockState) getComponent(CallBlockState.class)).getActiveStates().consume(state -> onStateStarted((ActivationState) state));
        }
    }

    public final void onStateChanged(ActivationState state) {
        updateTargets(state == ActivationState.ACTIVE);
    }

    public final void onOutgoingEvent(BlockTarget target) {
        if (target.getDirection() == CallBlockRuleEntry.Direction.OUT) {
            showMessage(target.getNumber());
        }
    }

    public final void onStateResumed(ActivationState state) {
        updateTargets(state == ActivationState.ACTIVE);
    }

    public final void onStateStarted(ActivationState state) {
        updateTargets(state == ActivationState.ACTIVE);
    }

    public final void updateTargets(boolean state) {
        // When state is false the rule store is never queried, so rules stays empty and every
        // target receives false.
        List rules = new ArrayList();
        boolean hasValidRule = false;
        if (state) {
            rules.addAll(((PermissionRuleStore) getComponent(PermissionRuleStore.class)).getAllRules());
            Iterator it = rules.iterator();
            while (it.hasNext()) {
                // Stops at the first rule with a valid type, since only the existence of one
                // matters.
                if (((BlockingRule) it.next()).isRuleTypeValid()) {
                    hasValidRule = true;
                    break;
                }
            }
        }
        // Example: active with two rules, neither of a valid type, sends true to each listed
        // target but false to primaryTarget; active with no rules sends false to all.
        boolean isBlocked = state && !rules.isEmpty();
        for (SyncProfile targetProfile : (List<SyncProfile>) this.targets) {
            EventDispatcher.postEvent(this.host, targetProfile, isBlocked);
        }
        // The primary target additionally needs at least one rule of a valid type.
        EventDispatcher.postEvent(this.host, this.primaryTarget, isBlocked && hasValidRule);
    }

    public final void showMessage(String text) {
        ToastUtils.showToast(text);
    }
}
