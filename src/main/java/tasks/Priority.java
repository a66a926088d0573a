/*
 * Request priority levels; the Request factories choose DEFAULT, VERY_LOW or HIGHEST.
 */
package tasks;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
