package app.dialog;

/**
 * Dialog with no message; both flag defaults come from ArgumentDialog(String).
 */
public abstract class BaseDialog extends ArgumentDialog {
    protected BaseDialog() {
        super((String) null);
    }
}
