package app.dialog;

import com.quanorix.notifications.core.wrappers.SimpleNotificationWrapper;

/**
 * Dialog with no message; both flag defaults come from SimpleNotificationWrapper(String).
 */
public abstract class BaseDialog extends SimpleNotificationWrapper {
    protected BaseDialog() {
        super((String) null);
    }
}
