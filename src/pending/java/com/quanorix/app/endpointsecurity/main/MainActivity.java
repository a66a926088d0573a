package com.quanorix.app.endpointsecurity.main;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import app.entry.InjectableActivity;
import app.entry.MainActivityKt;

/**
 * The later layer's main activity (Hilt-injected through MainActivityEntryPoint). Its content is
 * MainActivityKt's root container: the scaffold with EndpointNavHost. The start path opens the
 * module framework's com.quanorix.endpoint.gui.MainActivity, which is the manifest's launcher.
 */
public class MainActivity extends InjectableActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, MainActivityKt.INSTANCE.getNavHostLambda());
    }
}
