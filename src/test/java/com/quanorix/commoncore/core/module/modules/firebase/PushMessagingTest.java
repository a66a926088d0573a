package com.quanorix.commoncore.core.module.modules.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.commoncore.core.FirebaseMessagingService;
import com.quanorix.commoncore.core.eula.UserConsentModule;
import com.quanorix.commoncore.core.initializers.FirebasePushMessagingInitializer;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A16, push messaging: Firebase hands a new registration token and the pushes to the app's
 * messaging service, which passes them to the modules.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {

    public static class PushListener extends ModuleBase {
        public List<PushMessageRegistration> m_registrations = new ArrayList<>();
        public List<String> m_pushes = new ArrayList<>();

        @Handler(declaredIn = EventCode.class, key = "PUSH_MESSAGING_REGISTRATION_ID_CHANGED")
        public void onRegistration(PushMessageRegistration registration) {
            m_registrations.add(registration);
        }

        @Handler(declaredIn = EventCode.class, key = "PUSH_MESSAGE_RECEIVED")
        public void onPush(String payload) {
            m_pushes.add(payload);
        }
    }

    public PushListener m_listener = new PushListener();
    public FirebaseMessagingService m_service;

    @Before
    public void setUp() {
        // UserConsentModule as EndpointFeaturesInitializer registers it for all modes.
        CoreStart.components(CommonApplicationMode.RUNNING, "");
        CoreStart.features(new AbstractFeature[]{new FirebasePushMessagingInitializer()}, new UserConsentModule(), m_listener);
        m_service = Robolectric.buildService(FirebaseMessagingService.class).get();
    }

    @Test
    public void newTokenIsRegisteredAsTheGooglePushRegistration() {
        m_service.onNewToken("token-1");
        shadowOf(Looper.getMainLooper()).idle();

        PushMessageRegistration registration = CommandHelper.getLastEventData(EventCode.PUSH_MESSAGING_REGISTRATION_ID_CHANGED);
        assertNotNull(registration);
        assertEquals(PushMessageRegistration.PushMessagingProvider.GOOGLE, registration.getProvider());
        assertEquals("token-1", registration.getRegistrationId());
        assertEquals(1, m_listener.m_registrations.size());
    }

    @Test
    public void pushReachesTheModulesWithItsData() throws Exception {
        Bundle data = new Bundle();
        data.putString("command", "check");
        m_service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, m_listener.m_pushes.size());
        assertEquals("check", new JSONObject(m_listener.m_pushes.get(0)).getString("command"));
    }

    @Test
    public void missingTokenRegistersAnEmptyId() {
        m_service.onNewToken(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", m_listener.m_registrations.get(0).getRegistrationId());
        assertEquals(PushMessageRegistration.PushMessagingProvider.GOOGLE, m_listener.m_registrations.get(0).getProvider());
    }
}
