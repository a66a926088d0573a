package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.components.ServiceModulesManager;

/**
 * The app's one platform receiver: the manifest declares it for the system and app broadcasts,
 * and filters added at run time register the same instance. Every intent goes on to
 * BroadcastsServiceModule.
 */
public class CoreReceiver extends BroadcastReceiver implements ILifeTimeComponent {
    public Context m_context;

    public CoreReceiver() {
    }

    public CoreReceiver(Context context) {
        m_context = context;
    }

    public void registerIntentFilter(IntentFilter filter) {
        ContextCompat.registerReceiver(m_context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BroadcastsServiceModule broadcasts = ServiceModulesManager.get(BroadcastsServiceModule.class);
        if (broadcasts != null) {
            broadcasts.onReceive(this, intent);
        }
    }

    @Override
    public void onApplicationReload() {
    }
}
