package com.quanorix.app.endpointsecurity.main;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import app.entry.InjectableActivity;
import app.entry.MainActivityKt;

/**
 * The launcher activity. Its content is MainActivityKt's root container: the scaffold with
 * EndpointNavHost.
 */
public class MainActivity extends InjectableActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, MainActivityKt.INSTANCE.getNavHostLambda());
    }
}
