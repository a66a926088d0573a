/*
 * Adds an abstract createIntent to PermissionCheck for subtypes checked through an Intent.
 */
package app.permissions2;

import android.content.Intent;

public abstract class IntentPermissionCheck extends PermissionCheck {
    public IntentPermissionCheck() {
    }

    public abstract Intent createIntent();
}
