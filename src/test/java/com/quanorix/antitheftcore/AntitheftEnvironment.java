package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.endpoint.R;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.ForceNetworkServiceModule;
import com.quanorix.commoncore.core.Framework;
import com.quanorix.commoncore.core.LoggerFeature;
import com.quanorix.commoncore.core.SharedApplicationComponents;
import com.quanorix.commoncore.core.UtilityComponents;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commoncore.core.broadcast.SmsSendResultReceiver;
import com.quanorix.commoncore.core.module.modules.PasswordProtectionModule;
import com.quanorix.commoncore.modules.EndpointDeviceLockModule;
import com.quanorix.commoncore.modules.EndpointPasswordModule;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commongui.gui.guimodules.DeviceLockGuiModule;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.endpoint.core.EndpointProductConfig2;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.endpoint.antitheft.gui.core.customizations.AntitheftFeatureInitializer;
import com.quanorix.endpoint.antitheft.gui.core.customizations.AntitheftSmsAndCallRelatedFeatureInitializer;
import com.quanorix.endpoint.core.EndpointAndroidApiInitializer;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.IGuiModule;
import com.quanorix.framework.modules.IModule;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;
import com.quanorix.utilities.AccessRight;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

/**
 * The components the anti-theft modules run on, registered as the program's initializers do
 * (Framework, LoggerFeature, SharedApplicationComponents, the Android API and endpoint feature initializers, with
 * the device lock and password modules), then the given modules, initialized by the ModulesManager.
 */
public final class AntitheftEnvironment {

    /** The trusted contact the user adds in the anti-theft wizard. */
    public static final String OWNER = "+421900111222";

    /** A phone: telephony, a SIM card ready, SMS sent through its default subscription. */
    public static void phone() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        // Robolectric has no SMS service to ask for the default SMS subscription.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
    }

    /**
     * The shared start on a phone, then the user turns Anti-Theft on: the Anti-Theft tile, its
     * switch (the admin password asked first), the set-up wizard with the trusted contact
     * {@link #OWNER}, the lock settings and Finish, back on the Anti-Theft page.
     */
    public static AppStart setUp() {
        phone();
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_antitheft);
        tapSwitch(app, R.id.menu_feature);
        app.type(R.id.trustedcontact_new_name, "Owner");
        app.type(R.id.phone_number, OWNER);
        app.click(R.id.button_right);   // Trusted contact: next
        app.click(R.id.button_right);   // Lock settings: next
        app.click(R.id.button_right);   // Anti-Theft is set up: finish
        return app;
    }

    /**
     * Taps the switch of the given row where the user's finger lands: on the read-only overlay
     * while admin rights are needed (then the admin password popup: password, Enter), on the
     * switch otherwise.
     */
    public static void tapSwitch(AppStart app, int rowId) {
        View row = app.activity().findViewById(rowId);
        View overlay = row.findViewById(R.id.read_only_overlay);
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            overlay.performClick();
            AppStart.idle();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((TextView) popup.findViewById(R.id.password_input)).setText(AppStart.PASSWORD);
            popup.findViewById(R.id.button_right).performClick();
        } else {
            row.findViewById(R.id.menu_item_enabled).performClick();
        }
        AppStart.idle();
    }

    public static final String ADMIN_PASSWORD = "s3cret";
    public static final long PREMIUM_PRODUCT_CODE = 2;

    private AntitheftEnvironment() {
    }

    /**
     * The anti-theft feature as the feature list starts it: AntitheftFeatureInitializer registers
     * its modules, then the given ones are added. No licence is installed.
     */
    public static ModulesManager startFeature(IModule... modules) {
        return start(false, modules);
    }

    /**
     * The same with a premium licence, which the test installs itself (the licence-server stand-in
     * never gives one).
     */
    public static ModulesManager startPremiumFeature(IModule... modules) {
        return start(true, modules);
    }

    public static ModulesManager start(boolean premium, IModule... modules) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // Robolectric has no SMS service to ask for the default SMS subscription.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        // The default SmsManager outlives a test: forget what an earlier one sent.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        ApplicationComponentsManager.clearInstance();
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        manager.setCurrentContext(RuntimeEnvironment.getApplication());
        manager.setApplicationMode(CommonApplicationMode.RUNNING);
        new Framework().init();
        new LoggerFeature().init();
        new SharedApplicationComponents().init();
        new UtilityComponents().init();
        // The endpoint product with anti-theft, its SMS commands and the trusted friend.
        String config = "<ESET><EMS2>"
                + "<NODE NAME=\"b4f37fc3-3322-4065-ba21-3974d31dad0d\" TYPE=\"DWORD\" VALUE=\"1\"/>"
                + "<NODE NAME=\"7d22d288-9573-4231-92a3-b0e6602e6f8f\" TYPE=\"DWORD\" VALUE=\"1\"/>"
                + "<NODE NAME=\"fad3fc51-3912-44d2-b771-872edad20f82\" TYPE=\"DWORD\" VALUE=\"1\"/>"
                + "<NODE NAME=\"118b1777-f6ed-4f24-a8c1-c496f9ec2cac\" TYPE=\"DWORD\" VALUE=\"" + PREMIUM_PRODUCT_CODE + "\"/>"
                + "</EMS2></ESET>";
        ServiceModulesManager.get(ConfigurationManager.class).loadConfiguration(
                new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)), EndpointProductConfig.class, EndpointProductConfig2.class);

        manager.registerServiceModule(ForceNetworkServiceModule.class, new ForceNetworkServiceModule());
        // As EndpointFeaturesInitializer registers it.
        manager.registerServiceModule(NotificationManager.class, new NotificationManager());
        // The licensing service as EndpointLicensingInitializer builds it.
        CommonProductConfig product = EndpointProductConfig.getInstance();
        ECPLicensingServiceModule licensing = new ECPLicensingServiceModule(new Configuration(product.productCode(FeatureSet.PREMIUM),
                product.productCode(FeatureSet.FREE), product.LICENSE_EXPIRATION_WARNING_PERIOD, 90L, "sysengine.dat", Storage.getApplicationFilesDir(),
                product.ONLY_ORIGINAL_LICENSE_ALLOWED));
        manager.registerServiceModule(ILicenseServiceModule.class, licensing);
        if (premium) {
            licensing.setLicense(new ECPLicenseInfo.Builder().setProductCode(PREMIUM_PRODUCT_CODE).setUserName("USER-0123456789").setPassword("secret")
                    .setStatus(ECPLicenseInfo.LicenseStatus.ACTIVE).setExpirationDate(System.currentTimeMillis() + 365L * 24 * 3600 * 1000).build());
        }
        new EndpointAndroidApiInitializer().init();
        manager.registerAndroidApiComponent(DeviceAdministrator.class, new DeviceAdministrator(AdminReceiver.class));
        manager.registerAndroidApiComponent(DeviceOwner.class, new DeviceOwner(AdminReceiver.class));

        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        modulesManager.registerCoreModule(new EndpointPasswordModule());
        modulesManager.registerCoreModule(new PasswordProtectionModule());
        modulesManager.registerCoreModule(new EndpointDeviceLockModule());
        modulesManager.registerGuiModule(new DeviceLockGuiModule());
        new AntitheftFeatureInitializer().init();
        // As EndpointFeaturesProvider adds it on a device with SMS.
        new AntitheftSmsAndCallRelatedFeatureInitializer().init();
        for (IModule module : modules) {
            if (module instanceof IGuiModule) {
                modulesManager.registerGuiModule((IGuiModule) module);
            } else {
                modulesManager.registerCoreModule((ICoreModule) module);
            }
        }
        for (Action action : modulesManager.prepareCompleteInitializationActions(false)) {
            action.performAction();
        }
        idle();
        return modulesManager;
    }

    /**
     * Sets the admin password the way the settings page saves it: locks need one.
     */
    public static void setAdminPassword() {
        CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_START_SESSION, AccessRight.ADMIN);
        CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_SET_ADMIN_PASSWORD, new Password(ADMIN_PASSWORD, PasswordHashType.NO_HASH));
        CommandHelper.send(com.quanorix.commontools.common.CmdCode.LEAVE_SESSION);
    }

    /**
     * Stops the task worker, which cancels the tasks still running (siren, lock monitor).
     */
    public static void stop() {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).onComponentDestroy();
    }

    /**
     * Waits up to 30 seconds (a loaded machine is slow) for what a task thread does, running the main looper meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * An SMS_RECEIVED intent with one GSM SMS-DELIVER PDU (7-bit text) from the given number.
     */
    public static Intent smsReceivedIntent(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = sender.replace("+", "");
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(digits.length());
        pdu.write(sender.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write((high << 4) | low);
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x00); // GSM 7-bit alphabet
        pdu.write(new byte[]{0x52, 0x21, 0x11, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        pdu.write(text.length());
        int bits = 0;
        int buffer = 0;
        for (char c : text.toCharArray()) {
            buffer |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(buffer & 0xFF);
                buffer >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(buffer & 0xFF);
        }
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    /**
     * A receiver in an ordered broadcast with the given result code, as CoreReceiver is when the
     * system delivers SMS_RECEIVED or an SMS sent result.
     */
    public static BroadcastReceiver orderedReceiver(int resultCode) {
        BroadcastReceiver receiver = new CoreReceiver();
        BroadcastReceiver.PendingResult result = ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(String.class, null),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(receiver, "setPendingResult", ClassParameter.from(BroadcastReceiver.PendingResult.class, result));
        return receiver;
    }

    /**
     * Delivers the SMS to CoreReceiver as the platform's ordered SMS_RECEIVED broadcast does; it
     * goes on to the receivers registered with BroadcastsServiceModule.
     *
     * @return true when a receiver kept the SMS from the other receivers
     */
    public static boolean receiveSms(String sender, String text) {
        BroadcastReceiver receiver = orderedReceiver(Activity.RESULT_OK);
        receiver.onReceive(RuntimeEnvironment.getApplication(), smsReceivedIntent(sender, text));
        return ((ShadowBroadcastReceiver) Shadow.extract(receiver)).isBroadcastAborted();
    }

    /**
     * The last SMS sent, checked for its recipient; then reports it sent, so that the next queued
     * SMS goes out.
     */
    public static String takeSentSms(String recipient) {
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        assertEquals(recipient, sent.getDestinationAddress());
        new SmsSendResultReceiver().onReceive(orderedReceiver(Activity.RESULT_OK), new Intent("com.quanorix.action.SMS_SENT_RESULT"), null);
        return String.join("", sent.getParts());
    }

    public static boolean hasSentSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams() != null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
