/*
 * Gates callers on a stored completion flag. observeAccess reads STARTUP_WIZARD_COMPLETED through
 * getAccessStatus, then either completes at once or returns the repository's shared
 * CompletableSubject. requestAccess writes the flag as true, but only finishSubject completes the
 * subject. A caller already waiting is therefore released by finishSubject, while writing the flag
 * only affects observeAccess calls made afterwards.
 */
package audit.usage;

import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.android.IAndroidApi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.subjects.CompletableSubject;

import io.reactivex.rxjava3.functions.Function;

import kotlin.coroutines.Continuation;

import com.quanorix.framework.settings.SettingsServiceModule;

public final class UsageAccessRepository implements IAndroidApi {
    public final SettingsServiceModule settings;
    public final CompletableSubject completionSubject;

    public UsageAccessRepository(SettingsServiceModule settingsRepository) {
        settings = settingsRepository;
        // One subject exists per repository. After onComplete it stays completed, so any
        // subscriber that reaches it later also completes immediately.
        completionSubject = CompletableSubject.create();
    }

    // Completes at once when the flag is already set, otherwise waits until finishSubject() is called.
    public final Completable observeAccess() {
        // The flag is read when observeAccess is called, not when the Completable is subscribed,
        // because getAccessStatus builds its Single with Single.just.
        Completable completable = getAccessStatus().flatMapCompletable(new Function() {
            public final CompletableSource mapAccess(Boolean completed) {
                if (completed) {
                    return Completable.complete();
                } else {
                    return UsageAccessRepository.getSubject(UsageAccessRepository.this);
                }
            }

            // Bridges the raw Function interface to the typed mapAccess; the value must be a
            // Boolean because it is cast and then unboxed.
            @Override
            public Object apply(Object value) {
                return mapAccess((Boolean) value);
            }
        });
        return completable;

    }

    public final Object readAccessValue(Continuation continuation) {
        return settings.get(SettingKey.STARTUP_WIZARD_COMPLETED);
    }

    public final Single getAccessStatus() {
        // Single.just takes the value evaluated at this call, and RxJava 3 rejects a null item, so
        // the setting must yield a non-null Boolean here.
        return Single.just(settings.get(SettingKey.STARTUP_WIZARD_COMPLETED));
    }

    public final void finishSubject() {
        // Releases every subscriber waiting from observeAccess; calling it again has no further
        // effect on a completed subject.
        completionSubject.onComplete();
    }

    public final void requestAccess() {
        settings.write(SettingKey.STARTUP_WIZARD_COMPLETED, true);
    }

    public static final CompletableSubject getSubject(UsageAccessRepository repository) {
        return repository.completionSubject;
    }
}
