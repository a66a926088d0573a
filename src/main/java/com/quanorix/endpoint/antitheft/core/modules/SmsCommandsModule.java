package com.quanorix.endpoint.antitheft.core.modules;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commoncore.common.entities.LocationType;
import com.quanorix.commoncore.core.module.ActivableModuleWithParent;
import com.quanorix.commoncore.core.module.SmsSenderModule;
import com.quanorix.commoncore.entities.locations.LocationRequest;
import com.quanorix.commoncore.entities.locations.LocationResponse;
import com.quanorix.commontools.common.entities.Message;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.EventCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommand;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.endpoint.antitheft.core.helpers.SmsParserHelper;
import com.quanorix.endpoint.antitheft.core.helpers.SmsTokensHelper;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Carries out the anti-theft commands a trusted contact sends by SMS (SmsCommandType). A command
 * is obeyed only with the device's current token (SmsTokensHelper); otherwise the device answers
 * with the token to confirm it (NEW_TOKEN_GENERATED or WRONG_TOKEN), which the SMS console of the
 * sending device uses to send the command again. Obeyed commands are answered as the console's
 * log flows expect: a confirmation, then for find the location fixes (or "unavailable") and for
 * wipe and factory reset "wipe started" and, once WipeModule is done, "wipe finished".
 */
public class SmsCommandsModule extends ActivableModuleWithParent {

    /**
     * Remote lock reason of SMS locks; DeviceLockModule shows the remote-lock info after unlocking
     * it.
     */
    private static final int SMS_LOCK_REASON = 4;

    /**
     * Location requests made for find commands; each carries the number to answer as command id.
     */
    public final Set<LocationRequest> m_findRequests = new HashSet<>();
    /**
     * Numbers that have got a location for their pending find command.
     */
    public final Set<String> m_locatedNumbers = new HashSet<>();

    public SmsCommandsModule() {
        super(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS, AntitheftEventCode.ANTITHEFT_SMS_COMMANDS_ACTIVE_CHANGED, null);
    }

    @Override
    public EventCodeItem<Boolean> getParentActiveChangeEvent() {
        return EventCode.ANTITHEFT_ACTIVE_CHANGED;
    }

    @Override
    public CmdCodeItem getParentActiveGetterCommand() {
        return CmdCode.ANTITHEFT_IS_ACTIVE;
    }

    /**
     * @return true when the message was an SMS command from a trusted number (answered or obeyed),
     * false when it is an ordinary message.
     */
    @Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_PROCESS_SMS_COMMAND")
    public boolean processSmsCommand(Message sms) {
        SmsCommand command = isActive() ? SmsParserHelper.parseSmsCommand(sms) : null;
        if (command == null || !isTrustedNumber(command.getPhoneNumber())) {
            return false;
        }

        if (SmsTokensHelper.isTokenValid(command.getToken())) {
            executeCommand(command);
        } else {
            String token = SmsTokensHelper.getToken();
            SmsReplyType replyType = (token != null && command.getToken() != null)
                    ? SmsReplyType.WRONG_TOKEN : SmsReplyType.NEW_TOKEN_GENERATED;
            if (token == null) {
                token = SmsTokensHelper.generateSmsToken();
            }
            reply(command.getPhoneNumber(), replyType.getReplyWithParams(command.getType().getName(), token));
        }
        return true;
    }

    public final boolean isTrustedNumber(String phoneNumber) {
        List<String> trustedNumbers = new LinkedList<>();
        for (TrustedContact contact : SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST)) {
            if (contact.getPhoneNumbers() != null) {
                trustedNumbers.addAll(contact.getPhoneNumbers());
            }
        }
        return Contacts.isNumberInList(trustedNumbers, phoneNumber);
    }

    public final void executeCommand(SmsCommand command) {
        String sender = command.getPhoneNumber();
        switch (command.getType()) {
            case LOCK:
                if (command.getMessage() != null) {
                    CommandHelper.send(CmdCode.DEVICE_LOCK_SET_CUSTOM_MESSAGE, command.getMessage());
                }
                if (Boolean.TRUE.equals(CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, SMS_LOCK_REASON).getResult())) {
                    replyConfirmation(sender, SmsReplyType.LOCK_CONFIRM);
                }
                break;
            case UNLOCK:
                CommandHelper.send(CmdCode.DEVICE_LOCK_CANCEL_LOCK);
                replyConfirmation(sender, SmsReplyType.UNLOCK_CONFIRM);
                break;
            case SIREN:
                if (Boolean.TRUE.equals(CommandHelper.send(AntitheftCoreCmdCode.ACTIVATE_SIREN, SMS_LOCK_REASON).getResult())) {
                    replyConfirmation(sender, SmsReplyType.SIREN_CONFIRM);
                }
                break;
            case FIND:
                replyConfirmation(sender, SmsReplyType.FIND_CONFIRM);
                requestLocation(new LocationRequest(sender, LocationType.QUICK));
                requestLocation(new LocationRequest(sender, LocationType.FINE));
                break;
            case WIPE:
                startWipe(sender, SmsReplyType.WIPE_CONFIRM, AntitheftCoreCmdCode.WIPE_PERFORM_FULL_WIPE);
                break;
            case FACTORY_RESET:
                startWipe(sender, SmsReplyType.FACTORY_RESET_CONFIRM, AntitheftCoreCmdCode.WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET);
                break;
        }
    }

    public final void startWipe(String sender, SmsReplyType confirmation, CmdCodeItem<NoData, NoData> wipe) {
        // Kept in settings, as the wipe goes on after a restart and is answered when it ends.
        SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_CALLER, sender);
        replyConfirmation(sender, confirmation);
        reply(sender, SmsReplyType.WIPE_STARTED.getReply());
        CommandHelper.send(wipe);
    }

    public final void requestLocation(LocationRequest request) {
        m_findRequests.add(request);
        CommandHelper.send(CmdCode.POSITION_GET_LOCATION_ASYNC, request);
    }

    @Handler(declaredIn = EventCode.class, key = "ON_REQUEST_LOCATION_FOUND")
    public void onLocationFound(LocationResponse response) {
        LocationRequest request = response.getRequest();
        if (!m_findRequests.remove(request)) {
            return;
        }
        String sender = request.getCommandId();
        DeviceLocation location = response.getDeviceLocation();
        if (location != null && !location.isEmpty()) {
            m_locatedNumbers.add(sender);
            reply(sender, SmsReplyType.FIND_LOCATION.getReplyWithParams(String.valueOf(location.getLatitude()),
                    String.valueOf(location.getLongitude()), location.getAccuracy()));
        }
        for (LocationRequest pending : m_findRequests) {
            if (sender.equals(pending.getCommandId())) {
                return;
            }
        }
        // The last request for this number is answered: "unavailable" if none found a location.
        if (!m_locatedNumbers.remove(sender)) {
            reply(sender, SmsReplyType.FIND_UNAVAILABLE.getReply());
        }
    }

    @Handler(declaredIn = AntitheftEventCode.class, key = "WIPE_FINISHED")
    public void onWipeFinished() {
        String caller = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_CALLER);
        if (!StringUtils.isNullOrEmpty(caller)) {
            SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_CALLER, "");
            reply(caller, SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE)
                    ? SmsReplyType.WIPE_FINISHED_FACTORY_RESET_STARTED.getReply() : SmsReplyType.WIPE_FINISHED.getReply());
        }
    }

    public final void replyConfirmation(String phoneNumber, SmsReplyType confirmation) {
        // The IMEI and IMSI are filled in only below Android 10, where the confirmation asks for
        // them.
        reply(phoneNumber, confirmation.getReplyWithParams(ApplicationComponents.getAndroidApi(DeviceInfo.class).getIMEI(),
                ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getSafeIMSI()));
    }

    public final void reply(String phoneNumber, String text) {
        LinkedList<SmsSenderModule.SMS> sms = new LinkedList<>();
        sms.add(new SmsSenderModule.SMS(phoneNumber, text));
        CommandHelper.send(CmdCode.SMS_SEND_NEW, sms);
    }
}
