/*
 * Lists the activity calls a dialog relies on; four share their signatures with
 * android.app.Activity methods, so an implementing activity gets those from its superclass.
 */
package com.quanorix.commongui.gui;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface IDialogActivity 
{
    void finishedWithResult(int result, Intent data);
    void startActivityForResult(Intent intent, int requestCode);
    void setResult(int resultCode, Intent intent);
    boolean shouldShowRequestPermissionRationale(@NonNull String permission);
    void requestPermissions(@NonNull String[] permissions, int requestCode);
}
