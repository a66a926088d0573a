package com.quanorix.commoncore.core.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.initializers.CommonCoreFeaturesInitializer;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.framework.commands.Handler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The broadcast path: the manifest's CoreReceiver hands each system broadcast to the receivers
 * CommonCoreFeaturesInitializer registers, through BroadcastsServiceModule.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastPathTest {

    public static class Listener extends ModuleBase {
        public int m_localeChanges;
        public int m_chargerConnections;

        @Handler(declaredIn = EventCode.class, key = "SYSTEM_LOCALE_CHANGED")
        public void onLocaleChanged() {
            m_localeChanges++;
        }

        @Handler(declaredIn = EventCode.class, key = "DEVICE_CHARGER_CONNECTED")
        public void onChargerConnected() {
            m_chargerConnections++;
        }
    }

    public Application m_application = RuntimeEnvironment.getApplication();
    public Listener m_listener = new Listener();

    @Before
    public void setUp() {
        CoreStart.start(CommonApplicationMode.RUNNING, "", new AbstractFeature[]{new CommonCoreFeaturesInitializer()}, m_listener);
    }

    public final void broadcast(String action) {
        m_application.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void systemBroadcastReachesItsReceiverThroughCoreReceiver() {
        broadcast(Intent.ACTION_LOCALE_CHANGED);

        assertEquals(1, m_listener.m_localeChanges);
    }

    @Test
    public void withoutALicenceOnlyLicenceIndependentReceiversRun() {
        broadcast(Intent.ACTION_POWER_CONNECTED);
        broadcast(Intent.ACTION_LOCALE_CHANGED);

        assertEquals(0, m_listener.m_chargerConnections);
        assertEquals(1, m_listener.m_localeChanges);
    }
}
