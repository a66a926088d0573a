/*
 * Holds a permission level paired with a string value, set by the constructor and exposed through
 * public fields and getters.
 */
package app.config6;

import app.usb.PermissionLevel;

public class KeyedValue {
    public PermissionLevel key;
    public String value;

    public KeyedValue(PermissionLevel permissionLevel, String value) {
        this.key = permissionLevel;
        this.value = value;
    }

    public PermissionLevel getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
