package app.backup;

/**
 * Where imported preferences come from: a local backup file or the management policy.
 */
public enum SourceType {
    LOCAL,
    POLICY
}
