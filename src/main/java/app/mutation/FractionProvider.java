/*
 * Supplies one float fraction to callers through a single getter.
 */
package app.mutation;

public interface FractionProvider {
    float getFraction();
}
