/*
 * Pairs a permission level with a session scope in two public, mutable fields that the constructor
 * sets and the getters read.
 */
package app.config6;

import app.usb.PermissionLevel;
import app.data.SessionScope;

public class TypedPair {
    public PermissionLevel first;
    public SessionScope second;

    public TypedPair(PermissionLevel permissionLevel, SessionScope sessionScope) {
        this.first = permissionLevel;
        this.second = sessionScope;
    }

    public SessionScope getSecond() {
        return this.second;
    }

    public PermissionLevel getFirst() {
        return this.first;
    }
}
