package com.quanorix.commongui.gui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown by CoreService when the user removes the app's task: starting it brings the process to the
 * foreground again, and it closes at once without drawing anything.
 */
public class WakeUpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
