package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every broadcast that CoreReceiver gets to the registered IBroadcastReceivers. Without an
 * active licence feature set only ILicenseIndependendReceivers get it.
 */
public class BroadcastsServiceModule extends DestroyableComponent implements IServiceModule {
    public final List<IBroadcastReceiver> m_receivers = new CopyOnWriteArrayList<>();

    public void register(IBroadcastReceiver receiver) {
        m_receivers.add(receiver);
    }

    public void onReceive(BroadcastReceiver broadcastReceiver, Intent intent) {
        boolean licensed = isLicenseActive();
        for (IBroadcastReceiver receiver : m_receivers) {
            if (licensed || receiver instanceof ILicenseIndependendReceiver) {
                try {
                    receiver.onReceive(broadcastReceiver, intent, intent.getAction());
                } catch (Exception e) {
                    Logger.error(BroadcastsServiceModule.class, "onReceive()", receiver.getClass(), e);
                }
            }
        }
    }

    public final boolean isLicenseActive() {
        ILicenseServiceModule licensing = LicensingHelper.getLicensingServiceModule();
        return licensing != null && licensing.isCurrentFeatureSetActive();
    }

    @Override
    public void onComponentDestroy() {
        m_receivers.clear();
        super.onComponentDestroy();
    }
}
