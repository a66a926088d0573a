/*
 * Reports and changes whether protection is on, reading from a DetectionSettingsStore. isEnabled
 * and isModeSet build a fresh state from the store on each call, and setEnabled writes the
 * BALANCED or OFF mode through applyMode. A lazy value turns the store's state stream into a
 * stream of booleans via StatusLevel.toFlow, built only on first access.
 */
package app.protection;

import io.reactivex.rxjava3.core.Observable;

import functional2.ValueFunction;

import app.lazy.LazyProvider;
import app.lazy.LazyValue;

import app.antivirus.settings.DetectionSettingsStore;

import app.settings5.DetectionState;

import com.quanorix.framework.android.IAndroidApi;

import app.bridge.StatusLevel;

import app.mode.ProtectionMode;

/**
 * Exposes whether protection is enabled as a lazily created Flow and allows switching
 * protection on or off.
 */
public final class ProtectionController implements IAndroidApi {

    public final DetectionSettingsStore settings;

    public final LazyValue lazyState;

    public ProtectionController(DetectionSettingsStore settings) {
        this.settings = settings;
        this.lazyState = LazyProvider.lazy(() -> {
            // StatusMapper ignores each emitted state and rebuilds the state from the store
            // through isEnabled, so every emission yields the current enabled flag.
            Observable eventsMapped = settings.observeState().map(new StatusMapper(this));
            return StatusLevel.toFlow(eventsMapped);
        });
    }

    public final boolean isEnabled() {
        return settings.buildState().isEnabled();
    }

    public final boolean isModeSet() {
        return settings.buildState().getMode() != DetectionState.Mode.UNSET;
    }

    public final void setEnabled(boolean enabled) {
        // True maps to BALANCED and false to OFF; no other mode can be chosen through this method.
        DetectionSettingsStore.applyMode$default(settings, enabled ? ProtectionMode.BALANCED : ProtectionMode.OFF, false, 2, null);
    }

    private static final class StatusMapper implements ValueFunction {

        private final ProtectionController controller;

        public StatusMapper(ProtectionController controller) {
            this.controller = controller;
        }

        public final Boolean mapEnabled(DetectionState state) {
            return Boolean.valueOf(controller.isEnabled());
        }

        @Override
        public Object apply(Object obj) {
            return mapEnabled((DetectionState) obj);
        }
    }
}
