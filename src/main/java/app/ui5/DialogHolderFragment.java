/*
 * Wraps an existing Dialog in a DialogFragment so the fragment manager can show it. newInstance
 * clears the dialog's own cancel and dismiss listeners and stores the dialog with an optional
 * cancel callback. onCancel forwards cancellation to that callback, and onCreateDialog hands back
 * the stored dialog.
 */
package app.ui5;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class DialogHolderFragment extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog defaultDialog;
    public Dialog dialog;

    public static DialogHolderFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        DialogHolderFragment dialogHolderFragment = new DialogHolderFragment();
        // checkNotNull throws a NullPointerException with this message when the dialog is null, so
        // a fragment never holds a null dialog from here.
        Dialog dialog2 = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Clearing both listeners leaves cancel handling to the fragment's onCancel, which
        // forwards to cancelListener.
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        dialogHolderFragment.dialog = dialog2;
        if (onCancelListener != null) {
            dialogHolderFragment.cancelListener = onCancelListener;
        }
        return dialogHolderFragment;
    }

    @Override // android.app.DialogFragment
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        // Reached only when the fragment was built without newInstance. showsDialog is turned off
        // and a blank AlertDialog is returned, created once from the activity and cached in
        // defaultDialog.
        setShowsDialog(false);
        if (this.defaultDialog == null) {
            this.defaultDialog = new AlertDialog.Builder((Context) Preconditions.checkNotNull(getActivity())).create();
        }
        return this.defaultDialog;
    }

    @Override // android.app.DialogFragment
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
