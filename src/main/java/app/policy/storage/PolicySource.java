/*
 * Sources a setting's value can come from; ModificationTracker stores their names.
 */
package app.policy.storage;

public enum PolicySource {
    POLICY,
    LOCAL,
    LOCAL_OVERRIDE
}
