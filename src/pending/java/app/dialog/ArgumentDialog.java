/*
 * Notification dialog that keeps its options in a Bundle and pushes the whole Bundle through
 * mergeState after each change. Both constructors start it as not closable by the user and not
 * suppressing clicks, and finish then creates or destroys it.
 */
package app.dialog;

import android.os.Bundle;

import app.alert.AlertLevel;
import app.notification.NotificationBase;

public class ArgumentDialog extends NotificationBase {
    public Bundle arguments;

    public ArgumentDialog(String message) {
        super(message);
        this.arguments = new Bundle();
        // The defaults go through the setters so they reach mergeState like any later change.
        setClosableByUser(false);
        setSuppressOnClick(false);
    }

    public void finish(boolean active) {
        // true creates the dialog and false destroys it.
        if (active) {
            create();
        } else {
            destroy();
        }
    }

    public ArgumentDialog addArguments(Bundle bundle) {
        // Incoming keys overwrite existing ones, including IS_CLOSABLE_BY_USER and
        // SUPPRESS_ON_CLICK.
        this.arguments.putAll(bundle);
        mergeState(this.arguments);
        return this;
    }

    public ArgumentDialog setClosableByUser(boolean closable) {
        this.arguments.putBoolean("IS_CLOSABLE_BY_USER", closable);
        mergeState(this.arguments);
        return this;
    }

    public ArgumentDialog setCallback(AlertLevel callback) {
        setStatus(callback);
        return this;
    }

    public ArgumentDialog setSuppressOnClick(boolean suppress) {
        this.arguments.putBoolean("SUPPRESS_ON_CLICK", suppress);
        mergeState(this.arguments);
        return this;
    }

    public ArgumentDialog(String message, int id) {
        super(message, id);
        this.arguments = new Bundle();
        setClosableByUser(false);
        setSuppressOnClick(false);
    }
}
