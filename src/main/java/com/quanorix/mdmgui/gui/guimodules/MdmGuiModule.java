/*
 * Reacts to framework events through @Handler methods dispatched by event key. It turns a Google
 * install referrer into enrolment events, shows or removes the required-application notification,
 * opens the MDM debug page and opens the enrolment wizard. The handlers share no state, and each
 * call stands alone. The notification handler relies on the base class's showNotification and
 * removeNotification using one notification type id.
 */
package com.quanorix.mdmgui.gui.guimodules;

import android.net.Uri;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.DebugMode;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.common.GuiEventCode;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;
import com.quanorix.mdmgui.gui.controllers.InstallTaskRequiredApplicationNotificationController;
import com.quanorix.mdmgui.gui.controllers.MdmEnrollmentWizardController;
import com.quanorix.mdmgui.gui.debug.MDMDebugInfoPageController;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utm.GoogleInstallUtmBundle;
import com.quanorix.utm.GoogleInstallUtmEventCode;

import java.net.URLDecoder;

/**
 * Mdm modul pro GUI
 */
public class MdmGuiModule extends SingleNotificationGuiModule {

    /**
     * Zpracuje UTM data - pokud je uzivatel instalovan jako android agent nastavi callbackBinding id
     * @param googleInstallUtm UTM systemova data
     */
    @Handler(declaredIn = GoogleInstallUtmEventCode.class, key = "GOOGLE_INSTALL_UTM")
    public void handleEnrollFromUtmParams(GoogleInstallUtmBundle googleInstallUtm) {
        try {
            // The referrer arrives URL-encoded as a whole, so it is decoded once here to expose
            // its & and = separators before parsing. A null referrer makes decode throw, and the
            // catch below logs it.
            String rawUtmData = URLDecoder.decode(googleInstallUtm.getRawReferrerData(), "utf-8");
            // With the referrer utm_source=mdm&utm_content=abc, the string becomes a URL whose
            // query holds both pairs, so utmSource below is mdm and callbackBinding is abc.
            rawUtmData = "http://host.example?" + rawUtmData; //parser si neumi poradit s parametrama bez adresy
            Uri utmParams = Uri.parse(rawUtmData);

            String utmSource = utmParams.getQueryParameter("utm_source");
            String callbackBinding = utmParams.getQueryParameter("utm_content");

            // Enrolment starts only for the mdm source with a non-empty content value; any other
            // referrer is ignored without logging.
            if ("mdm".equals(utmSource) && !StringUtils.isNullOrEmpty(callbackBinding)) {
                // Two different EventCode classes are used here: the common one carries the
                // binding, and the MDM one follows it with no payload.
                CommandHelper.fireEvent(EventCode.ENROLLMENT_LINK_LOADED, callbackBinding);
                CommandHelper.fireEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_ENROLL_VIA_LINK);
            }
        } catch (Throwable e) {
            // Any failure, including a malformed referrer, is logged together with the raw
            // referrer data and is not rethrown, so the install event handler never propagates an
            // error.
            Logger.error(MdmGuiModule.class, "handleEnrollFromUtmParams() ex: ", e, googleInstallUtm.getRawReferrerData());
        }
    }

    /**
     * Metoda pro zpracovani listeneru zmeny povinne aplikace
     * @param installTaskRequiredApplication aplikace
     */
    @Handler(declaredIn = GuiEventCode.class, key = "INSTALL_TASK_REQUIRED_APPLICATION_CHANGED")
    public void onRequiredApplicationsChanged(InstallTaskRequiredApplication installTaskRequiredApplication) {
        // A null application, or one without a download file path, clears the notification. Both
        // branches use the same notification type id, which ties the remove to the notification
        // shown here.
        if (installTaskRequiredApplication != null && !StringUtils.isNullOrEmpty(installTaskRequiredApplication.getDownloadFilePath())) {
            showNotification(new InstallTaskRequiredApplicationNotificationController(installTaskRequiredApplication), NotificationTypeId.MDM_REQUIRED_APPLICATIONS);
        } else {
            removeNotification(NotificationTypeId.MDM_REQUIRED_APPLICATIONS);
        }
    }

    /**
     * Metoda otevre debug okno
     */
    @Handler(declaredIn = GuiEventCode.class, key = "SHOW_DEBUG_PAGE")
    public void openDebugPage(DebugMode debugMode) {
        // Only the MDM debug mode navigates; every other mode returns without effect.
        if (debugMode.equals(DebugMode.MDM_DEBUG)) {
            GuiModuleNavigationPath guiModuleNavigationPath = GuiModuleNavigationPath.create(MDMDebugInfoPageController.class);
            GuiTools.navigateToPage(guiModuleNavigationPath);
        }
    }

    /**
     * Metoda spusti enrollment wizard
     */
    @Handler(declaredIn = GuiEventCode.class, key = "START_ENROLL_WIZARD")
    public void startEnrollWizard() {
        // The open parameters are built by the wizard controller itself from the flag true.
        GuiTools.navigateToPage(GuiModuleNavigationPath.create(MdmEnrollmentWizardController.class, MdmEnrollmentWizardController.createOpenParams(true)));
    }
}
