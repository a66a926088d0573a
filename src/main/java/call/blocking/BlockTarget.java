/*
 * Two read-only properties, a call direction and a phone number, for something a block rule can be
 * matched against.
 */
package call.blocking;

public interface BlockTarget {
    CallBlockRuleEntry.Direction getDirection();

    String getNumber();
}
