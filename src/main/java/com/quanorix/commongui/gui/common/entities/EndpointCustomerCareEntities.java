/*
 * Supplies the full set of customer care case types, with fixed ids 1 to 11, each with its
 * selectable issues. Every case type starts with the shared no-selection issue. Antispam is
 * offered only when the product config enables it and the SMS tool module reports SMS
 * functionality. The anti-theft case always has id 3, but it includes the SMS-related issue only
 * under the matching SMS condition. The environment accessor methods delegate to the
 * IEnvironmentInjector defaults, and getModule is what the SMS checks use.
 */
package com.quanorix.commongui.gui.common.entities;

import android.content.Context;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.modules.IDirectAccessModule;

import java.util.ArrayList;
import java.util.List;


public class EndpointCustomerCareEntities extends CustomerCareEntitiesBase implements IEnvironmentInjector {
    public List<CustomerCareCaseType> createAllCaseTypes() {
        List<CustomerCareCaseType> values = new ArrayList<>();

        // May be null. Each feature check below tests for null first, so a missing config drops
        // antispam and takes the reduced anti-theft branch.
        final SecurityProductConfig customizations = SecurityProductConfig.getInstance();

        // --- Activate product ---
        values.add(new CustomerCareCaseType(1, R.string.customer_care_issue_activation, "Activation", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_activation_0, "Actfail"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_activation_1, "Actnotres"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_activation_2, "Otheractivate")));


        // --- Antispam ---
        if (customizations != null && customizations.ANTISPAM_ENABLED && getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable()) {
            // Because && short-circuits, the SMS module is queried only when a config exists and
            // its antispam flag is set. Id 2 is skipped entirely otherwise, so the ids in the list
            // are not contiguous.
            values.add(new CustomerCareCaseType(2, R.string.customer_care_issue_antispam, "Antispam", CustomerCareIssueType.getNoSelection(),
                                                new CustomerCareIssueType(R.string.customer_care_issue_antispam_0, "Asblocking"),
                                                new CustomerCareIssueType(R.string.customer_care_issue_antispam_1, "Otherantispam")));
        }


        // --- Antitheft ---
        if (customizations != null && customizations.ANTITHEFT_SMS_COMMANDS_ENABLED && getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable()) {
            // Full anti-theft variant with the "ATSMS" issue, chosen only when SMS commands are
            // enabled in the config and SMS functionality is available.
            values.add(new CustomerCareCaseType(3, R.string.customer_care_issue_antitheft, "Anti-Theft", CustomerCareIssueType.getNoSelection(),
                                                new CustomerCareIssueType(R.string.customer_care_issue_antitheft_0, "ATSIM"),
                                                new CustomerCareIssueType(R.string.customer_care_issue_antitheft_1, "ATSMS"),
                                                new CustomerCareIssueType(R.string.customer_care_issue_antitheft_2, "Otherantitheft")));
        } else {
            // Fallback for a null config, disabled SMS commands or no SMS functionality. It uses
            // the same id 3 and shortcut but omits the SMS issue, so id-based filtering in the
            // base class still finds it.
            values.add(new CustomerCareCaseType(3, R.string.customer_care_issue_antitheft, "Anti-Theft", CustomerCareIssueType.getNoSelection(),
                                                new CustomerCareIssueType(R.string.customer_care_issue_antitheft_0, "ATSIM"),
                                                new CustomerCareIssueType(R.string.customer_care_issue_antitheft_2, "Otherantitheft")));
        }

        // --- Security password ---
        values.add(new CustomerCareCaseType(4, R.string.customer_care_issue_pasword, "Security password", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_username_0, "SPunlock"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_username_1, "SPPwrst"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_username_2, "Othersecpassword")));

        // --- Device management ---
        values.add(new CustomerCareCaseType(5, R.string.customer_care_issue_device_management, "Device management", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_device_management_0, "Pwdsecurity"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_device_management_1, "Devicefeatures"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_device_management_2, "Otherdevmanagement")));

        // --- Application control ---
        values.add(new CustomerCareCaseType(6, R.string.customer_care_issue_application_control, "Application control", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_application_control_0, "Appblocking"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_application_control_1, "Auditusage"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_application_control_2, "Otherappcontrol")));

        // --- Anti-phishing ---
        values.add(new CustomerCareCaseType(7, R.string.customer_care_issue_antiphishing, "Anti-Phishing", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_antiphishing_0, "APBrowser"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_antiphishing_1, "APWebsite"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_antiphishing_2, "Otherantiphishing")));


        // --- Threats & Error messages ---
        values.add(new CustomerCareCaseType(8, R.string.customer_care_issue_threat_errors, "Threats & Error messages", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_thread_0, "Threatissue"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_thread_1, "Falsepositive"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_thread_2, "OtherThreat")));

        // --- Uninstallation ---
        values.add(new CustomerCareCaseType(9, R.string.customer_care_issue_uninstallation, "Uninstallation", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_uninnstall_0, "Uninstallfails"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_uninnstall_1, "Otheruninstall")));

        // --- Update ---
        values.add(new CustomerCareCaseType(10, R.string.customer_care_issue_update, "Update", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_update_0, "UPDfails"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_update_1, "Otherupdate")));

        // --- Other program issue ---
        values.add(new CustomerCareCaseType(11, R.string.customer_care_issue_other, "Other program issue", CustomerCareIssueType.getNoSelection(),
                                            new CustomerCareIssueType(R.string.customer_care_issue_other_0, "Importexport"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_other_1, "ERAConnect"),
                                            new CustomerCareIssueType(R.string.customer_care_issue_other_2, "Otherprog")));

        // Ids are added in ascending order, but the base class sorts again after filtering.
        return values;
    }


    public Context getApplicationContext() {
        // Explicitly forwards to the interface default, keeping the inherited behaviour.
        return IEnvironmentInjector.super.getApplicationContext();
    }


    public <T extends IComponent> T getComponent(Class<T> cls) {
        return IEnvironmentInjector.super.getComponent(cls);
    }


    public <T extends IDirectAccessModule> T getModule(Class<T> cls) {
        // Used by createAllCaseTypes for the SMS availability checks.
        return IEnvironmentInjector.super.getModule(cls);
    }


    public IEnvironment getEnvironment() {
        return IEnvironmentInjector.super.getEnvironment();
    }


    public <T extends IProvider> T getProvider(Class<T> cls) {
        return IEnvironmentInjector.super.getProvider(cls);
    }
}
