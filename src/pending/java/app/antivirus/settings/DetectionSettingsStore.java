/*
 * Reads and writes two detection levels in the settings service, turning each stored integer into
 * a DetectionMode and then into an AntivirusState level for display. A BehaviorSubject holds the
 * latest AntivirusState: it starts with the state at construction and gets a new one from each
 * setter called with a true flag and from applyModes. observeState also rebuilds a state for every
 * event from the change notifier. Every state is built from scratch by buildState, so the subject
 * holds no data beyond what the settings already store.
 */
package app.antivirus.settings;

import com.quanorix.framework.android.IAndroidApi;
import app.settings5.AntivirusSettings;
import app.settings5.AntivirusState;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import detection.DetectionMode;
import com.quanorix.framework.settings.SettingsServiceModule;
import settings2.SettingsChangeNotifier;

/**
 * Provides the domain data for unsafe and unwanted application detection.
 */
public final class DetectionSettingsStore implements IAndroidApi {

    public final BehaviorSubject state;
    public final SettingsServiceModule settings;
    public final SettingsChangeNotifier dataSource;

    public DetectionSettingsStore(final SettingsServiceModule settings, final SettingsChangeNotifier dataSource) {
        this.settings = settings;
        this.dataSource = dataSource;
        // Seeded with the state built from the current settings, so the settings service must be
        // readable at construction.
        this.state = BehaviorSubject.V0(this.buildState());
    }

    public Observable observeState() {
        // The notifier's event value is ignored; the lambda only rebuilds the state from the
        // settings, so each emitted state reflects what is stored at that moment.
        return this.state.q0(
                this.dataSource.getEvents()
                        .m0(event -> this.buildState())
        );
    }

    public DetectionMode getUnwantedMode() {
        // The stored value is read as a Number and narrowed with intValue before DetectionMode
        // maps it; this getter reads the antivirusUnsafeAppsLevel key.
        return DetectionMode.fromValue(((Number) this.settings.get(AntivirusSettings.antivirusUnsafeAppsLevel)).intValue());
    }

    public DetectionMode getUnsafeMode() {
        // Reads antivirusUnwantedAppsLevel, the key that setUnsafeMode writes and that buildState
        // checks for the first AntivirusState level.
        return DetectionMode.fromValue(((Number) this.settings.get(AntivirusSettings.antivirusUnwantedAppsLevel)).intValue());
    }

    public void setUnwantedMode(final DetectionMode mode) {
        this.setUnwantedMode(mode, true);
    }

    /**
     * The write always happens; the flag only decides whether a freshly built state is pushed to
     * the subject, which lets applyModes batch several writes.
     */
    public void setUnwantedMode(final DetectionMode mode, final boolean persist) {
        this.settings.write(AntivirusSettings.antivirusUnsafeAppsLevel, mode.getValue());

        if (persist) {
            this.state.onNext(this.buildState());
        }
    }

    public void setUnsafeMode(final DetectionMode mode) {
        this.setUnsafeMode(mode, true);
    }

    /**
     * Same pattern as the other two-argument setter, on the antivirusUnwantedAppsLevel key.
     */
    public void setUnsafeMode(final DetectionMode mode, final boolean persist) {
        this.settings.write(AntivirusSettings.antivirusUnwantedAppsLevel, mode.getValue());

        if (persist) {
            this.state.onNext(this.buildState());
        }
    }

    /**
     * A null mode leaves that level as stored. Both writes skip the push and one state is pushed
     * at the end, so subscribers see a single update for the pair; it is pushed even when both
     * arguments are null.
     */
    public void applyModes(final DetectionMode unsafeMode, final DetectionMode unwantedMode) {
        if (unsafeMode != null) {
            this.setUnsafeMode(unsafeMode, false);
        }
        if (unwantedMode != null) {
            this.setUnwantedMode(unwantedMode, false);
        }
        this.state.onNext(this.buildState());
    }

    /**
     * A key that was never set yields UNSET instead of its default value. Trace: with only
     * antivirusUnsafeAppsLevel set, the first level is UNSET and the second comes from that key.
     */
    public AntivirusState buildState() {
        AntivirusState.Level unwanted = AntivirusState.Level.UNSET;
        AntivirusState.Level unsafe = AntivirusState.Level.UNSET;

        if (this.settings.isSet(AntivirusSettings.antivirusUnwantedAppsLevel)) {
            unwanted = this.toUiMode(this.getUnsafeMode());
        }
        if (this.settings.isSet(AntivirusSettings.antivirusUnsafeAppsLevel)) {
            unsafe = this.toUiMode(this.getUnwantedMode());
        }

        return new AntivirusState(unwanted, unsafe);
    }

    /**
     * Null and any mode outside the four listed map to UNSET; the four named modes map one to one.
     */
    public AntivirusState.Level toUiMode(final DetectionMode mode) {
        if (mode == null) {
            return AntivirusState.Level.UNSET;
        }

        switch (mode) {
            case OFF:
                return AntivirusState.Level.OFF;
            case CAUTIOUS:
                return AntivirusState.Level.CAUTIOUS;
            case BALANCED:
                return AntivirusState.Level.BALANCED;
            case AGGRESSIVE:
                return AntivirusState.Level.AGGRESSIVE;
            default:
                return AntivirusState.Level.UNSET;
        }
    }
}
