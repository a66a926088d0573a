/*
 * Empty abstract base class that declares no members of its own.
 */
package power.base;

public abstract class PowerBase {
}
