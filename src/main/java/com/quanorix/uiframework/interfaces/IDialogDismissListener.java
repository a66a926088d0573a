package com.quanorix.uiframework.interfaces;

import android.content.DialogInterface;

/**
 * Told when a page shown as a dialog is dismissed.
 */
public interface IDialogDismissListener {

    void onDialogDismiss(DialogInterface dialog);
}
