/*
 * Single-method hook that maps one Wrapper to another; Wrapper.Companion.createEmpty uses it.
 */
package app.base;

public interface Transform {
    Wrapper apply(Wrapper wrapper);
}
