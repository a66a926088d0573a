/*
 * Serves customer care commands: it builds user details for a support form, gets a password reset
 * code for the device ID, and sends support or password reset requests through network tasks. A
 * support request runs as a two-step chain. An attachment preparation task runs first, and its
 * message starts the send task; the send task's message may notify the UI and always deletes the
 * temporary attachment folder. Background requests are scheduled as the SEND_CUSTOMER_CARE
 * command, and password reset results are reported through the PASSWORD_RESET_REQUEST_FINISHED
 * event.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.CustomerCareRequest;
import com.quanorix.commoncore.common.entities.UserInfo;
import com.quanorix.commoncore.core.helpers.CustomerCareHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.core.taskworker.tasks.PrepareCustomerCareAttachmentFileTask;
import com.quanorix.commoncore.core.taskworker.tasks.SendCustomerCareNetworkTask;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.ems2.nativeapi.common.SecurityModule;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;

public class CustomerCareModule extends ModuleBase {

    @Handler(declaredIn = CmdCode.class, key = "GET_USER_INFO")
    private UserInfo getUserInfo() {
        UserInfo info = new UserInfo();

        info.setUsername(getProvider(LicensingProvider.class).getCurrentLicenseCredentials().getUsername());

        Contacts contactsApi = getComponent(Contacts.class);
        String userName = contactsApi.getProfileUserName();

        if (!StringUtils.isNullOrEmpty(userName)) {
            // Collapses runs of whitespace and splits: " Ann  Lee Smith " gives [Ann, Lee, Smith],
            // so the first name is Ann and the surname is "Lee Smith". A name of only spaces trims
            // to an empty string, which splits into one empty part and sets an empty first name.
            String parts[] = userName.trim().replaceAll("\\s+"," ").split("\\s+");
            if (parts.length > 0) {
                info.setFirstName(parts[0]);
            }
            if (parts.length > 1) {
                StringBuilder surNameBuilder = new StringBuilder();
                for (int i = 1; i < parts.length; i++) {
                    surNameBuilder.append(parts[i]);
                    // Every part is followed by a space; trim below removes the trailing one.
                    surNameBuilder.append(" ");
                }
                info.setSurname(surNameBuilder.toString().trim());
            }
        }

        Accounts accountsApi = getComponent(Accounts.class);
        String email = accountsApi.getUserEmail();
        // Falls back to the customer email of the current license when the account API gives none.
        if (StringUtils.isNullOrEmpty(email)) {
            email = getProvider(LicensingProvider.class).getCurrentLicense().getCustomerEmail();
        }
        info.setEmail(email);

        return info;
    }

    @Handler(declaredIn = CmdCode.class, key = "GET_PASSWORD_RESET_USER_CODE")
    public String getPasswordResetUserCode() {
        DeviceInfo deviceInfo = getComponent(DeviceInfo.class);
        return SecurityModule.getPasswordUnlockKey(deviceInfo.getDeviceId());
    }

    public void onSendingSuccess(CustomerCareRequest request) {
        // Silent requests finish without sending the NOTIFY_CUSTOMER_CARE_TASK_RESULT command.
        if (!request.isSilent()) {
            this.getCommandProvider().send(CmdCode.NOTIFY_CUSTOMER_CARE_TASK_RESULT, Boolean.TRUE);
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "SEND_CUSTOMER_CARE")
    public Boolean sendCustomerRequest(CustomerCareRequest request) {
        Network networkApi = this.getComponent(Network.class);
        Boolean result = false;
        // Without a network, only an offline logs export goes ahead; otherwise nothing is queued
        // and false is returned.
        if (networkApi.isNetworkAvailable() || request.isOfflineLogsExport() /* off-line logs export */) {
            // The millisecond timestamp gives each request its own folder under temp/support, and
            // the send listener deletes that folder when it is done.
            String attachmentsFolder =
                    getComponent(Storage.class).getTempDirectory() + File.separator + "support" + File.separator
                            + System.currentTimeMillis()
                            + File.separator;

            final TaskBase prepareAttachmentFileTask =
                    new PrepareCustomerCareAttachmentFileTask(attachmentsFolder);
            final SendCustomerCareNetworkTask sendCustomerCareRequestTask =
                    new SendCustomerCareNetworkTask(request);

            prepareAttachmentFileTask.setOnMessageListener(new TaskBase.MessageListener() {
                @Override
                public void handleMessage(int messageCode, Object messageProperty) {
                    TasksProvider taskProvider = getProvider(TasksProvider.class);
                    // Whatever the preparation task reports, with any message code, becomes the
                    // input of the send task, so sending always follows preparation.
                    taskProvider.processTask(sendCustomerCareRequestTask, messageProperty);
                }
            });

            sendCustomerCareRequestTask.setOnMessageListener(new TaskBase.MessageListener() {
                @Override
                public void handleMessage(int messageCode, Object messageProperty) {
                    // Only -3 counts as success here; the folder is removed on every message,
                    // success or not.
                    boolean sendingSuccess = messageCode == -3;
                    if (sendingSuccess) {
                        onSendingSuccess(request);
                    }
                    FileUtils.removeDirTree(new File(attachmentsFolder));
                }
            });

            DebugMonitorsServiceModule debugMonitorsServiceModule = getComponent(DebugMonitorsServiceModule.class);
            debugMonitorsServiceModule.prepareData();

            TasksProvider taskProvider = getProvider(TasksProvider.class);
            // The app-logs flag is the preparation task's input, and the chain then runs
            // asynchronously.
            taskProvider.processTask(prepareAttachmentFileTask, request.isEnabledSendAppLogs());

            AnalyticsProvider analyticsProvider = getProvider(AnalyticsProvider.class);
            analyticsProvider.trackAction(AnalyticsActions.SEND_CUSTOMER_CARE_REQUEST);
            // True means the chain was queued, not that sending succeeded; the outcome arrives
            // only through onSendingSuccess.
            result = true;
        }
        return result;
    }

    @Handler(declaredIn = CmdCode.class, key = "CUSTOMER_CARE_SEND_BACKGROUND_REQUEST")
    public void sendCustomerRequestBackgroundTask(CustomerCareRequest request) {
        SchedulerServiceModule schedulerService = getComponent(SchedulerServiceModule.class);
        Command<CustomerCareRequest, NoData> command = new Command<>(CmdCode.SEND_CUSTOMER_CARE, request);
        // A delay of 0 schedules the SEND_CUSTOMER_CARE command at once, so the request later goes
        // through sendCustomerRequest, including its network check and its own analytics call.
        schedulerService.scheduleCommandAfter(command, 0L, 2);

        AnalyticsProvider analyticsProvider = getProvider(AnalyticsProvider.class);
        analyticsProvider.trackAction(AnalyticsActions.SEND_CUSTOMER_CARE_REQUEST);
    }

    @Handler(declaredIn = CmdCode.class, key = "SEND_PASSWORD_RESET_REQUEST")
    public void sendPasswordResetRequest() {
        Network networkApi = this.getComponent(Network.class);

        if (!networkApi.isNetworkAvailable()) {
            // Without a network, the event reports false at once and no task is created.
            getCommandProvider().fireEvent(EventCode.PASSWORD_RESET_REQUEST_FINISHED, false);
            return;
        }

        CustomerCareRequest request = CustomerCareHelper.generatePasswordResetRequest();
        TaskBase task = new SendCustomerCareNetworkTask(request);
        task.setOnMessageListener(new TaskBase.MessageListener() {
            @Override
            public void handleMessage(int msg, Object obj) {
                // -3 reports true and -4 reports false; other codes fire no event.
                if (msg == -4 || msg == -3) {
                    getCommandProvider().fireEvent(EventCode.PASSWORD_RESET_REQUEST_FINISHED,
                            msg == -3);
                }
            }
        });
        TasksProvider taskProvider = getProvider(TasksProvider.class);
        taskProvider.processTask(task);
    }
}
