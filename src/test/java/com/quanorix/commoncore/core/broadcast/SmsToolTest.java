package com.quanorix.commoncore.core.broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.core.initializers.SmsToolFeatureInitializer;
import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.smstoolapi.IntentAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A17, the SMS companion tool: in a build that sends SMS through the tool, the tool's activation
 * broadcast makes SMS functionality available.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsToolTest {
    public Application m_application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        installSmsTool();
        // The product configuration of a build without SMS permissions: SMS_TOOL_ENABLED on.
        CoreStart.start(CommonApplicationMode.RUNNING, "<NODE NAME=\"6cdd5376-c6bc-4593-9e88-6d83da0deaa4\" TYPE=\"DWORD\" VALUE=\"1\"/>",
                new AbstractFeature[]{new SmsToolFeatureInitializer()});
    }

    public final void installSmsTool() {
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "com.example.smstool";
        receiver.activityInfo.name = "com.example.smstool.SendReceiver";
        receiver.activityInfo.applicationInfo = new ApplicationInfo();
        receiver.activityInfo.applicationInfo.packageName = "com.example.smstool";
        receiver.activityInfo.applicationInfo.enabled = true;
        shadowOf(m_application.getPackageManager()).addResolveInfoForIntent(new Intent(IntentAction.SMS_SEND), receiver);
    }

    public final void sendFromSmsTool(Intent intent) {
        m_application.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activationBroadcastOfTheToolMakesSmsAvailable() {
        ISmsToolStateApi smsTool = ApplicationComponents.getModule(ISmsToolStateApi.class);
        assertTrue(smsTool.isSmsToolRequired());
        assertTrue(smsTool.isSmsToolAppInstalled());
        assertFalse(smsTool.isSmsFunctionalityAvailable());

        sendFromSmsTool(new Intent(IntentAction.SMS_TOOL_ACTIVATION_TOKEN).putExtra("IS_ACTIVE", true));

        assertTrue(smsTool.isSmsToolAppActivated());
        assertTrue(smsTool.isSmsFunctionalityAvailable());
    }

    @Test
    public void installedToolThatHasNotReportedIsAskedToResendItsToken() {
        boolean asked = false;
        for (Intent broadcast : shadowOf(m_application).getBroadcastIntents()) {
            asked |= IntentAction.SMS_TOOL_RESEND_ACTIVATION_TOKEN.equals(broadcast.getAction());
        }
        assertTrue(asked);
    }

    @Test
    public void onlyAnExplicitStateChangesTheActivation() {
        ISmsToolStateApi smsTool = ApplicationComponents.getModule(ISmsToolStateApi.class);
        sendFromSmsTool(new Intent(IntentAction.SMS_TOOL_ACTIVATION_TOKEN).putExtra("IS_ACTIVE", true));
        sendFromSmsTool(new Intent(IntentAction.SMS_TOOL_ACTIVATION_TOKEN));
        assertTrue(smsTool.isSmsToolAppActivated());

        sendFromSmsTool(new Intent(IntentAction.SMS_TOOL_ACTIVATION_TOKEN).putExtra("IS_ACTIVE", false));
        assertFalse(smsTool.isSmsFunctionalityAvailable());
    }
}
