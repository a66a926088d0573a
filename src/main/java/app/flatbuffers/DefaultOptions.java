/*
 * A concrete Options with no members of its own, which Options.getInstance creates when none is
 * set.
 */
package app.flatbuffers;

public final class DefaultOptions extends Options {
}
