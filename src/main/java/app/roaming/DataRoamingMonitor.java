/*
 * Turns changes to the global data_roaming setting into an RxJava stream of booleans. Each
 * subscription to observeRoaming registers its own content observer on the setting's URI, and
 * disposing of that subscription unregisters the observer. The observer reads the setting again on
 * every change notification and emits true only when the stored value equals 1.
 */
package app.roaming;

import static java.util.Objects.requireNonNull;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import com.quanorix.framework.android.IAndroidApi;

public final class DataRoamingMonitor implements IAndroidApi {

    public final ContentResolver contentResolver;
    public final Uri roamingUri;

    public DataRoamingMonitor(ContentResolver contentResolver) {
        this.contentResolver = requireNonNull(contentResolver);
        // Resolved once here, so every subscription watches the same URI.
        this.roamingUri = Settings.Global.getUriFor("data_roaming");
    }

    public Observable observeRoaming() {
        return Observable.create(this::registerObserver);
    }

    private void registerObserver(ObservableEmitter emitter) {
        final RoamingSettingObserver observer = new RoamingSettingObserver(emitter, contentResolver);
        // Set before registering, so that disposal removes this exact observer. Values are emitted
        // only on later changes; the current value is not pushed on subscribe.
        emitter.setCancellable(() -> unregisterObserver(observer));
        // Passing false means only this exact URI, not its descendant URIs, triggers onChange.
        contentResolver.registerContentObserver(roamingUri, false, observer);
    }

    private void unregisterObserver(RoamingSettingObserver observer) {
        contentResolver.unregisterContentObserver(observer);
    }

    public static final class RoamingSettingObserver extends ContentObserver {

        public final ObservableEmitter emitter;
        public final ContentResolver contentResolver;

        public RoamingSettingObserver(ObservableEmitter emitter, ContentResolver contentResolver) {
            // Bound to the main looper, so onChange runs on the main thread and subscribers
            // receive values there.
            super(new Handler(Looper.getMainLooper()));
            this.emitter = requireNonNull(emitter);
            this.contentResolver = requireNonNull(contentResolver);
        }

        @Override
        public void onChange(boolean selfChange) {
            try {
                // Without a default, getInt throws the checked SettingNotFoundException when the
                // setting is absent. A stored 1 gives true, while 0 or 2 gives false.
                final boolean isInRoamingMode = Settings.Global.getInt(contentResolver, "data_roaming") == 1;
                emitter.onNext(isInRoamingMode);
            } catch (Throwable thrown) {
                // Passes any failure, including that checked exception, up unwrapped from
                // onChange, which cannot declare it.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, checked ones included, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
