package app.backup;

import nq0.e_2;

/**
 * Both methods take the source type, with a continuation parameter last.
 */
public interface PreferenceInterceptor {
    Object intercept(PreferenceReader preferenceReader, SourceType sourceType, e_2 continuation);

    Object interceptDefault(SourceType sourceType, e_2 continuation);
}
