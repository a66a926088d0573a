/*
 * Empty marker interface that the pattern node classes implement as a common type.
 */
package app.pattern;

public interface Pattern {
}
