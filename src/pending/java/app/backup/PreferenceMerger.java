package app.backup;

import nq0.e_2;

/**
 * Takes two snapshots, with a continuation parameter last.
 */
public interface PreferenceMerger {
    Object merge(PreferenceSnapshot preferenceSnapshot, PreferenceSnapshot preferenceSnapshot2, e_2 continuation);
}
