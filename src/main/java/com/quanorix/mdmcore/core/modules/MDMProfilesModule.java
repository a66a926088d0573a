/*
 * Handles the InstallProfile and RemoveProfile server tasks and serves the current enrollment
 * profile. An install parses the task's payload into an MDMPayloadContainer. If the container
 * holds a SCEP payload, an EnrollToScepServer task runs first, and the profile is stored only when
 * that task reports success; otherwise the profile is stored at once. Storing writes the container
 * to the payload store, drops the legacy setting for the main identifier, and broadcasts
 * MDM_PROFILE_CHANGED with the profile rebuilt by getProfile. getProfile reads the main and
 * dual-certificate payloads and falls back to the legacy setting when they yield
 * MdmEnrollmentProfile.EMPTY.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfileParser;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.scep.EnrollToScepServer;
import com.quanorix.mdmcore.core.requests.scep.ScepEnrollProfile;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.utilities.StringUtils;

public class MDMProfilesModule extends MDMBaseModule implements IDirectAccessModule {

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return MDMProfilesModule.class;
    }

    @Override
    public void onEnrollStatusChanged(boolean enrolled) {
        // Do not receive or generate any events here
    }

    @Override
    public void onInit() {
        super.onInit();
        // Results of both profile tasks go through a handler keyed by MDM_PROFILES_SERVER_TASKS.
        setMdmTaskResultHandler(new MDMTaskHandler(SettingKey.MDM_PROFILES_SERVER_TASKS));

        // Maps the server's task names to command codes, so the matching @Handler methods below
        // receive those tasks.
        registerServerTask("InstallProfile", MdmCmdCode.MDM_INSTALL_PROFILE_TASK);
        registerServerTask("RemoveProfile", MdmCmdCode.MDM_REMOVE_PROFILE_TASK);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_INSTALL_PROFILE_TASK")
    private void handleChangeEnrollmentProfile(final ServerTask serverTask) {
        // The bytes under "Payload" are decoded with the platform default charset before XML
        // parsing.
        String profileBase64 = new String(serverTask.getData().getData("Payload"));
        MdmMessage message = MdmXmlParser.parse(profileBase64);
        final MDMPayloadContainer profile = MDMPayloadContainer.parseMdmMessage(message);
        // getByType returns MDMPayload.EMPTY when no payload matches, so this identity test means
        // the profile carries a SCEP payload.
        if (MDMPayload.EMPTY != profile.getByType("com.apple.security.scep")) {
            updateCertificateUsingScepServer(profile, serverTask);
        } else {
            storeNewProfile(profile, serverTask);
        }
    }

    /**
     * In case that the profile is part of older profile versions, erase legacy profiles
     */
    public final void cleanupLegacyProfile(MDMPayloadContainer profile) {
        // A newly stored main profile makes the old setting-based profile obsolete, so the setting
        // is removed and cannot shadow the payload store.
        if ("sk.eset.mdm.ios.main".equals(profile.getIdentifier())) {
            SettingsHelper.remove(SettingKey.MDM_ENROLLMENT_PROFILE);
        }
    }

    public final void updateCertificateUsingScepServer(
            final MDMPayloadContainer profileContainer,
            final ServerTask serverTask) {
        MDMPayload scepEnrollPayload = profileContainer.getByType("com.apple.security.scep");
        ScepEnrollProfile scepEnrollProfile = ScepEnrollProfile.buildFromPayload(scepEnrollPayload);
        // UPDATE_CURRENT is passed so the certificate already in use is renewed from the SCEP
        // payload's settings.
        TaskBase task = new EnrollToScepServer(EnrollToScepServer.EnrollmentMode.UPDATE_CURRENT, scepEnrollProfile);
        // The listener decides how the server task ends. A message code other than -3 or -4 leaves
        // the task running.
        task.setOnMessageListener(new TaskBase.MessageListener() {
            @Override
            public void handleMessage(int what, Object obj) {
                // -3: enrollment succeeded, -4: enrollment failed
                if (-3 == what) {
                    storeNewProfile(profileContainer, serverTask);
                } else if (-4 == what) {
                    serverTask.taskFinishedWithError(TranslatorConstants.UNDEFINED_VALUE);
                    finishRunningServerTask(serverTask);
                }
            }
        });
        // Only hands the task to the worker; the server task is finished later from the listener,
        // not here.
        getComponent(TaskWorkerServiceModule.class).processTask(task, null);
    }

    public final void storeNewProfile(MDMPayloadContainer profileContainer, final ServerTask serverTask) {
        PayloadsStoreServiceModule storeServiceModule = payloadsStore();
        // The store is written before reloadProfile, so the broadcast profile is read back from
        // the new payload.
        storeServiceModule.storePayload(profileContainer);
        cleanupLegacyProfile(profileContainer);
        reloadProfile();

        // Success is reported only after storing and broadcasting. An install without SCEP
        // finishes synchronously within the handler.
        serverTask.taskFinishedWithSuccess();
        finishRunningServerTask(serverTask);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_REMOVE_PROFILE_TASK")
    private void removeTempServerCertificates(ServerTask serverTask) {
        // Captured as final so the result listener can remove the payload later.
        final String identifier = serverTask.getData().getString("Identifier");

        // The task is reported successful first. The payload is removed only in onRequestResult,
        // after the result has been sent; on an error result it stays stored.
        serverTask.taskFinishedWithSuccess();
        finishRunningServerTask(serverTask,
                new MdmRequestBase.OnResultListener() {
                    @Override
                    public void onRequestResult(MdmRequestBase mdmRequestBase) {
                        PayloadsStoreServiceModule storeServiceModule = payloadsStore();
                        storeServiceModule.removePayload(identifier);
                        reloadProfile();
                    }

                    @Override
                    public void onErrorResult(MdmRequestBase mdmRequestBase,
                                              MdmRequestBase.MdmResultBase mdmResult) {
                        // Removal errors are ignored
                    }
                });
    }

    /**
     * Access to the payloads store
     */
    public final PayloadsStoreServiceModule payloadsStore() {
        // Looked up on every call rather than cached in a field.
        return ApplicationComponents.getServiceModule(PayloadsStoreServiceModule.class);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_GET_CURRENT_PROFILE")
    public MdmEnrollmentProfile getProfile() {
        PayloadsStoreServiceModule storeServiceModule = payloadsStore();
        // Both payloads are read by fixed identifiers; the dual-certificate one supplies the
        // server certificates.
        MDMPayloadContainer mainPayload = storeServiceModule.readPayload("sk.eset.mdm.ios.main");
        MDMPayloadContainer serverCertificatesPayload = storeServiceModule.readPayload("sk.eset.mdm.dualcert");

        MdmEnrollmentProfile mdmEnrollmentProfile = MdmEnrollmentProfileParser.buildFromPayload(mainPayload, serverCertificatesPayload);
        // An EMPTY result means the stored payloads did not give a usable profile, so the legacy
        // setting is tried instead.
        if (mdmEnrollmentProfile == MdmEnrollmentProfile.EMPTY) {
            mdmEnrollmentProfile = loadProfileLegacy();
        }

        return mdmEnrollmentProfile;
    }

    public final MdmEnrollmentProfile getProfileLegacy() {
        // Null when nothing was saved under this key; the check below turns that into EMPTY.
        MdmEnrollmentProfile uploadProfile = SettingsHelper.get(SettingKey.MDM_ENROLLMENT_PROFILE);

        /*
           In case the profile is empty, or the url is empty, consider the profile to be unparsed
         */
        if (uploadProfile == null || StringUtils.isNullOrEmpty(uploadProfile.getCheckinUrl())) {
            return MdmEnrollmentProfile.EMPTY;
        }

        return uploadProfile;
    }

    public final MdmEnrollmentProfile loadProfileLegacy() {
        MdmEnrollmentProfile enrollmentProfile = getProfileLegacy();

        // Server certificates from the payload store are merged only into a usable legacy profile;
        // an EMPTY one is returned untouched.
        if (enrollmentProfile != MdmEnrollmentProfile.EMPTY) {
            PayloadsStoreServiceModule storeServiceModule = payloadsStore();
            MDMPayloadContainer serverCertificatesPayload = storeServiceModule.readPayload("sk.eset.mdm.dualcert");
            MdmEnrollmentProfileParser.loadServerCertificates(enrollmentProfile, serverCertificatesPayload);
        }
        return enrollmentProfile;
    }

    /**
     * Notify other modules of profile change
     */
    public final void reloadProfile() {
        // getProfile runs at send time, so listeners receive whatever is stored now, including the
        // legacy fallback.
        CommandHelper.send(MdmCmdCode.MDM_PROFILE_CHANGED, getProfile());
    }
}
