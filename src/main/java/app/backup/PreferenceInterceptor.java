/*
 * Declares two hooks that take a source type and a Continuation, one of them also given a
 * PreferenceReader, and return Object in the form of suspending calls.
 */
package app.backup;

import kotlin.coroutines.Continuation;

public interface PreferenceInterceptor {
    Object intercept(PreferenceReader preferenceReader, SourceType sourceType, Continuation continuation);

    Object interceptDefault(SourceType sourceType, Continuation continuation);
}
