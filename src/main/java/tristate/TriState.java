package tristate;

/**
 * A ternary logic condition.
 */
public enum TriState {
    /**
     * Declaration order fixes ordinal() and compareTo; reordering changes both.
     */
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
