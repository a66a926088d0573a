/*
 * Pairs a Sentinel with an Entitlement so both can be passed or returned together; the fields are
 * public and mutable.
 */
package app.choice;

import app.sentinel.Sentinel;

public class ItemPair {
    public Sentinel first;
    public Entitlement second;

    public ItemPair(Sentinel sentinel, Entitlement entitlement) {
        this.first = sentinel;
        this.second = entitlement;
    }

    public Sentinel getFirst() {
        return this.first;
    }

    public Entitlement getSecond() {
        return this.second;
    }
}
