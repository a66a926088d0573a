package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import di.PushTokenSubjects;
import io.reactivex.rxjava3.observers.TestObserver;

/**
 * Check-in: a push from the console makes the enrolled device ask the server for its tasks;
 * it runs the one it gets, here the console's message, which the user sees in the message dialog
 * anti-theft opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CheckInTest {
    @After
    public void tearDown() {
        if (MdmEnvironment.s_server != null) MdmEnvironment.s_server.stop();
    }

    @Test
    public void pushMakesTheDevicePollAndShowTheConsolesMessage() throws Exception {
        AppStart app = MdmEnvironment.setUp();
        AppStart.waitFor(() -> !MdmEnvironment.s_server.received("Status", "Idle").isEmpty());
        int polls = MdmEnvironment.s_server.received("Status", "Idle").size();

        MdmMessageObjectDict result = MdmEnvironment.runTask("Message",
                new MdmMessageObjectDict().addStringProperty("Title", "IT desk").addStringProperty("Text", "Please call us"));

        assertEquals("Acknowledged", result.getString("Status"));
        assertEquals(polls + 1, MdmEnvironment.s_server.received("Status", "Idle").size());
        app.opened();
        assertNotNull(app.find("Please call us"));
    }

    /** A new push token reaches who follows the token flow, and not the refresh flow. */
    @Test
    @Config(application = Application.class)
    public void anEmittedTokenReachesTheTokenFlow() {
        PushTokenSubjects subjects = new PushTokenSubjects();
        TestObserver tokens = subjects.getTokenFlow().test();
        TestObserver refreshes = subjects.getRefreshFlow().test();
        subjects.emitToken("token-1");
        tokens.assertValue("token-1");
        refreshes.assertNoValues();
    }
}
