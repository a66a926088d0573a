/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.instance;

public abstract class InstanceScope {
}
