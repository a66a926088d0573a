/*
 * Base view model for one permission feature: it exposes the feature's grant stream as LiveData,
 * its current grant as isEnabled, and disposes its Coordinator when cleared.
 */
package app.permissions3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModel;
import coordination.Coordinator;

public abstract class BaseViewModel<T extends BaseFeature> extends ViewModel {
    public T feature;
    public Coordinator coordinator;
    public LiveData liveState;

    public BaseViewModel(T feature, Coordinator coordinator) {
        super();
        this.feature = feature;
        this.coordinator = coordinator;
    }

    @Override
    public void onCleared() {
        // The coordinator is disposed before super.onCleared runs.
        coordinator.dispose();
        super.onCleared();
    }

    public LiveData getLiveState() {
        // Built on first call and cached, so later callers share the same LiveData instance.
        if (liveState == null) {
            // LATEST keeps only the newest grant flag when the observer falls behind.
            liveState = LiveDataReactiveStreams.fromPublisher(feature.observeGranted()
                    .toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST));
        }
        return liveState;
    }

    public T getFeature() {
        return feature;
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }

    /**
     * Reads the check's current grant directly, not the last value in liveState.
     */
    public boolean isEnabled() {
        return feature.isGranted();
    }
}
