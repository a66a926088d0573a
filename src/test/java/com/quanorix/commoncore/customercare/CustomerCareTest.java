package com.quanorix.commoncore.customercare;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.debug.DebugHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.CustomerCareRequest;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.guimodules.CustomerCareGuiModule;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.SupportServer;

/**
 * A12: a support request filled in on the customer care form goes, with the app's logs, to the
 * support server (its stand-in on this machine, through the CUSTOMER_CARE_URL setting).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerCareTest {
    public SupportServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new SupportServer();
        AppwideStart.components("");
        SettingsHelper.set(SettingKey.CUSTOMER_CARE_URL, m_server.url());
        ServiceModulesManager.get(ModulesManager.class).registerGuiModule(new CustomerCareGuiModule());
        AppwideStart.features(new AbstractFeature[0]);
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
        m_server.stop();
    }

    public static CustomerCareRequest form() {
        CustomerCareRequest request = new CustomerCareRequest();
        request.setFirstName("Jane");
        request.setLastName("Doe");
        request.setEmail("jane@example.org");
        request.setCaseType("Technical");
        request.setCaseIssue("Scanning");
        request.setSubject("The scan does not start");
        request.setDescription("Nothing happens when I tap Scan.");
        request.setEnabledAppLogs(true);
        return request;
    }

    @Test
    public void formIsSentWithTheLogsToTheSupportServer() {
        CommandHelper.send(CmdCode.SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT, "Nothing happens when I tap Scan.");

        assertTrue((Boolean) CommandHelper.send(CmdCode.SEND_CUSTOMER_CARE, form()).getResult());
        AppwideStart.waitFor(() -> m_server.requests().size() == 1);

        Map<String, byte[]> request = m_server.requests().get(0);
        String xml = new String(request.get("SupportRequestXML"), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("The scan does not start"));
        assertTrue(xml, xml.contains("jane@example.org"));
        assertNotNull(request.get("SupportRequestAttachment"));
        // The sent form's text is not kept for the next request.
        AppwideStart.waitFor(() -> "".equals(CommandHelper.send(CmdCode.GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT).getResult()));
    }

    @Test
    public void requestMadeOfflineIsSentInTheBackgroundOnceTheNetworkIsBack() {
        AppwideStart.setOnline(false);
        assertFalse((Boolean) CommandHelper.send(CmdCode.SEND_CUSTOMER_CARE, form()).getResult());

        // The form then offers to send the request in the background.
        CommandHelper.send(CmdCode.CUSTOMER_CARE_SEND_BACKGROUND_REQUEST, form());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(m_server.requests().isEmpty());

        AppwideStart.setOnline(true);
        AppwideStart.waitFor(() -> m_server.requests().size() == 1);
    }

    public static File exportedLogs() {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        return new File(storage.getExternalStorageDirectory(), "acme-" + Build.MODEL + ".zip");
    }

    @Test
    public void offlineLogsExportWritesTheLogsToStorageWithoutNetworkOrServer() {
        AppwideStart.setOnline(false);
        CustomerCareRequest request = form();
        request.setEmail("export@vendor.example");

        assertTrue((Boolean) CommandHelper.send(CmdCode.SEND_CUSTOMER_CARE, request).getResult());
        AppwideStart.waitFor(() -> exportedLogs().length() > 0);
        assertTrue(m_server.requests().isEmpty());
    }

    @Test
    public void debugLogsGoToSupportAndToStorage() {
        // The customer care types page's "send debug logs" action.
        DebugHelper.sendDebugCustomerCare();
        AppwideStart.waitFor(() -> m_server.requests().size() == 1 && exportedLogs().length() > 0);

        String xml = new String(m_server.requests().get(0).get("SupportRequestXML"), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("DEVEL"));
        assertNotNull(m_server.requests().get(0).get("SupportRequestAttachment"));
    }
}
