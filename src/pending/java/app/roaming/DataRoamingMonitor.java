package app.roaming;

import static java.util.Objects.requireNonNull;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import cp0.p_2;
import cp0.q_2;

import app.locator.Service2;

public final class DataRoamingMonitor implements Service2 {

    public final ContentResolver contentResolver;
    public final Uri roamingUri;

    public DataRoamingMonitor(ContentResolver contentResolver) {
        this.contentResolver = requireNonNull(contentResolver);
        // The URI is looked up once and reused for every registration.
        this.roamingUri = Settings.Global.getUriFor("data_roaming");
    }

    public p_2 observeRoaming() {
        return p_2.q(this::registerObserver);
    }

    /**
     * The current roaming value is not read here, so nothing is emitted until the setting changes.
     */
    private void registerObserver(q_2 emitter) {
        final RoamingSettingObserver observer = new RoamingSettingObserver(emitter, contentResolver);
        // The action passed to emitter.e unregisters this same observer instance. It is attached
        // before registration.
        emitter.e(() -> unregisterObserver(observer));
        // With false, only this exact URI triggers onChange, not descendant URIs.
        contentResolver.registerContentObserver(roamingUri, false, observer);
    }

    private void unregisterObserver(RoamingSettingObserver observer) {
        contentResolver.unregisterContentObserver(observer);
    }

    public static final class RoamingSettingObserver extends ContentObserver {

        public final q_2 emitter;
        public final ContentResolver contentResolver;

        public RoamingSettingObserver(q_2 emitter, ContentResolver contentResolver) {
            // The main-looper handler makes onChange run on the main thread.
            super(new Handler(Looper.getMainLooper()));
            this.emitter = requireNonNull(emitter);
            this.contentResolver = requireNonNull(contentResolver);
        }

        @Override
        public void onChange(boolean selfChange) {
            try {
                // Only the value 1 counts as roaming, and any other integer emits false. A missing
                // setting throws, and the exception is rethrown unchanged below.
                final boolean isInRoamingMode = Settings.Global.getInt(contentResolver, "data_roaming") == 1;
                emitter.onNext(isInRoamingMode);
            } catch (Throwable thrown) {
                // rethrow never returns. The throw keyword here only lets the method end without a
                // return statement.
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
