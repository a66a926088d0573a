/*
 * Rx predicate that passes only intents from which an activity recognition result can actually be
 * read; it guards the mapping branch in ActivityRecognitionMonitor.transform.
 */
package app.antivirus.receivers;

import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;

import io.reactivex.rxjava3.functions.Predicate;

public final class ActivityResultFilter implements Predicate {
    public static final ActivityResultFilter INSTANCE = new ActivityResultFilter();

    /**
     * Both checks are needed, because extractResult must also be non-null, so the later map never
     * receives a null result.
     */
    public final boolean isActivityResult(Intent result) {
        return ActivityRecognitionResult.hasResult(result) && ActivityRecognitionResult.extractResult(result) != null;
    }

    @Override
    public boolean test(Object it2) {
        return isActivityResult((Intent) it2);
    }
}
