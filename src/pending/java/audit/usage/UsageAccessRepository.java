package audit.usage;

import app.base2.SettingsKeys;
import app.locator.Service2;

import cp0.b_2;
import cp0.f_2;
import cp0.w_2;

import app.model.c_2;

import functional2.j_2;

import kotlin.coroutines.Continuation;

import settings.SettingsRepository;

/**
 * Exposes the startup-wizard-completed setting and a shared completion for callers waiting on it.
 */
public final class UsageAccessRepository implements Service2 {
    public final SettingsRepository settings;
    public final c_2 completionSubject;

    public UsageAccessRepository(SettingsRepository settingsRepository) {
        settings = settingsRepository;
        // Created once per instance, so every waiting observer is released by the same
        // finishSubject call.
        c_2 subject = c_2.T();
        completionSubject = subject;
    }

    // Completes at once when the flag is already set, otherwise waits until finishSubject() is called.
    public final b_2 observeAccess() {
        b_2 completable = getAccessStatus().u(new j_2() {
            public final f_2 mapAccess(Boolean completed) {
                if (completed) {
                    return b_2.j();
                } else {
                    return UsageAccessRepository.getSubject(UsageAccessRepository.this);
                }
            }

            @Override
            public Object apply(Object value) {
                return mapAccess((Boolean) value);
            }
        });
        return completable;

    }

    public final Object readAccessValue(Continuation continuation) {
        Object value = settings.get(SettingsKeys.STARTUP_WIZARD_COMPLETED);
        return value;
    }

    public final w_2 getAccessStatus() {
        // The setting is read when this method is called, not when the result is observed.
        w_2 status = w_2.z(settings.get(SettingsKeys.STARTUP_WIZARD_COMPLETED));
        return status;
    }

    public final void finishSubject() {
        completionSubject.onComplete();
    }

    public final void requestAccess() {
        // Only writes the flag; observers already waiting stay pending until finishSubject runs.
        settings.set(SettingsKeys.STARTUP_WIZARD_COMPLETED, true);
    }

    public static final c_2 getSubject(UsageAccessRepository repository) {
        return repository.completionSubject;
    }
}
