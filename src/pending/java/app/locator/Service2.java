/*
 * Adds no members beyond those inherited from Identified.
 */
package app.locator;

public interface Service2 extends Identified {
}
