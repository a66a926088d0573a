/*
 * Abstract page controller that locks or unlocks a lockable page depending on whether a feature's
 * activation state is ACTIVE. The state comes from a StateSource view model fetched for the given
 * scope. observeState maps it to a Boolean, and it is read again on attach, on each page status
 * change and on activation. Page status reported to the superclass is forced to UNDEFINED while
 * the feature is inactive. An optional severity stream set by setStateSource replays its first
 * value as a status change.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import app.feature.model.ActivationState;
import activation3.StateSource;
import app.config6.NotificationSeverity;
import app.resid.Ids;
import app.ui8.LockableFragment;
import app.widget.ToggleRowFragment;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import io.reactivex.rxjava3.core.Completable;
import providers.CompletableSource;
import providers.Observable;
import providers.Single;

public abstract class ReactiveStateFragment extends PageController implements ToggleRowFragment.ToggleListener, IEventHandler {
	public final StateSource stateHolder;
	public Observable stateSource;

	public ReactiveStateFragment(Class scope) {
		stateHolder = (StateSource)getViewModel(scope);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		getModel().setListener(this);
		getModel().setToggleListener(this);
		getModel().setClickListener(this);
		// Each attach subscribes again and updates the lock and visibility once the state arrives.
		observeState().subscribe(active -> onAvailabilityChanged((Boolean) active));
	}

	public abstract LockableFragment getModel();

	@Override
	public void onPageStatusChanged(NotificationSeverity newState) {
		// Does not forward the status directly. It reaches the superclass only after the current
		// activation state is known, through setStateIfActive.
		observeState().subscribe(active -> setStateIfActive(newState, (Boolean) active));
	}

	public Single observeState() {
		return stateHolder.getState().map((v) -> {
			return v == ActivationState.ACTIVE;
		});
	}

	public final void onAvailabilityChanged(Boolean ignored) {
		// The locked flag mirrors active, and the root is shown only when the page is not locked.
		// For example, active true locks the page, hides the root and calls onActivated.
		getModel().setLocked(ignored.booleanValue());
		getModel().setRootVisible(!getModel().isLocked());
		if(Boolean.TRUE.equals(ignored)) {
			onActivated();
		}

	}

	public abstract void onActivated();

	public final void restoreState(NotificationSeverity newState) {
		onPageStatusChanged(newState);
	}

	public final CompletableSource createStateObservable(NotificationSeverity newState) {
		return Completable.fromAction(() -> restoreState(newState));
	}

	// Reports UNDEFINED while the feature is not active.
	public final void setStateIfActive(NotificationSeverity state, Boolean ignored) {
		NotificationSeverity newState = !ignored.booleanValue()?NotificationSeverity.UNDEFINED:state;
		// Calling super avoids re-entering this class's override, which would fetch the state
		// again.
		super.onPageStatusChanged(newState);
	}

	public abstract void applyActive(boolean active);

	/**
	 * Active hides the root, replays the first severity from the stream and then calls onActivated
	 * once that completes. Inactive reports UNDEFINED.
	 */
	public void setActive(boolean active) {
		applyActive(active);
		getModel().setRootVisible(!active);
		if(active) {
			observeStateChanges().subscribe(ReactiveStateFragment.this::onActivated);
		} else {
			onPageStatusChanged(NotificationSeverity.UNDEFINED);
		}

	}

	public final Completable observeStateChanges() {
		// With no stream set, completes at once. Otherwise it takes the first severity, or
		// UNDEFINED if the stream ends empty, and passes it to onPageStatusChanged.
		return stateSource == null?Completable.complete():stateSource.first(NotificationSeverity.UNDEFINED).flatMapCompletable((v) -> createStateObservable((NotificationSeverity) v));
	}

	public void setStateSource(Observable source) {
		stateSource = source;
		observeStateChanges().subscribe();
	}

	public void updateActive(boolean value) {
		getModel().setLocked(value);
		setActive(value);
	}

	@Override
	public void onToggled(ToggleRowFragment row) {
		// Only the row with id stateToggle changes the active state, and it uses the model's
		// current locked flag as the new value.
		if(row.getRootId() == Ids.stateToggle) {
			setActive(getModel().isLocked());
		}

	}
}
