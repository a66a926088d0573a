/*
 * Rx predicate that passes intents carrying no activity recognition result.
 * ActivityRecognitionMonitor uses it only to log those intents and ignore them.
 */
package app.antivirus.receivers;

import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;

import io.reactivex.rxjava3.functions.Predicate;

public final class NoActivityResultFilter implements Predicate {
    public static final NoActivityResultFilter INSTANCE = new NoActivityResultFilter();

    /**
     * This checks hasResult alone, so an intent whose result extracts as null passes neither this
     * filter nor ActivityResultFilter.
     */
    public final boolean isNotActivityResult(Intent result) {
        return !ActivityRecognitionResult.hasResult(result);
    }

    @Override
    public boolean test(Object it2) {
        return isNotActivityResult((Intent) it2);
    }
}
