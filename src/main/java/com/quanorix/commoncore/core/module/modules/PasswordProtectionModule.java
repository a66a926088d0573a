/*
 * Tracks the user's authorization session for the command system. Handlers check passwords through
 * the password-access module, start or leave the shared Session, and fire correct or incorrect
 * password events. The Session is built when the fields are initialized, using the current master
 * and admin "is set" flags, and those flags are read back after each set, clear or import. onInit
 * announces the initial rights, registers the screen broadcasts, and only then attaches the
 * listener. From then on, Session changes go through fireAccessRightsChangedEvent, which posts
 * ACCESS_RIGHTS_CHANGED only when the rights differ from the last ones announced.
 */
package com.quanorix.commoncore.core.module.modules;

import android.content.Intent;
import android.content.IntentFilter;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.RequiredAccess;
import com.quanorix.commontools.common.UserAuthorizationToken;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.Session;
import com.quanorix.commontools.common.entities.SessionState;
import com.quanorix.ems2.nativeapi.common.SecurityModule;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.AccessRight;

public class PasswordProtectionModule extends ModuleBase {

    /**
     * Must stay declared above m_currentSession. Field initializers run in source order, and the
     * session initializer calls this module, so moving this line below it would cause a
     * NullPointerException during construction.
     */
    public final IPasswordAccess m_passwordModule = getModule(IPasswordAccess.class);
    public final Session m_currentSession = new Session(SessionState.INACTIVE, AccessRight.EVERYONE, m_passwordModule.isMasterPasswordSet(),
            m_passwordModule.isAdminPasswordSet());
    /**
     * The bound method reference is kept in a field so that the one listener instance built here
     * is the one handed to the Session in onInit.
     */
    public final Session.IAccessRightsChangedListener m_accessRightsChangedListener = this::fireAccessRightsChangedEvent;
    /**
     * Holds the last rights posted by fireAccessRightsChangedEvent. While it is null, an equals
     * that follows the Object contract returns false, so the first call always posts.
     */
    public CurrentAccessRights m_lastFiredAccessRights = null;

    @Handler(declaredIn = AuthorizationCmdCode.class, key = "AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS")
    private CurrentAccessRights getCurrentAccessRights() {
        return m_currentSession.getCurrentAccessRights();
    }

    @Handler(declaredIn = AuthorizationCmdCode.class, key = "AUTHORIZATION_AUTHORIZE_USER")
    public boolean authorizeUser(UserAuthorizationToken userAuthorizationToken) {
        //  true if authorization failed
        boolean isUserDenied = false;
        // The switch below throws NullPointerException if the token carries no access right. A
        // right with no case, such as EVERYONE, leaves isUserDenied false, so the result then
        // depends only on the rights the session already holds.
        AccessRight neededAccessRight = userAuthorizationToken.getAccessRight();
        String password = userAuthorizationToken.getPassword();
        switch (neededAccessRight) {
            // The one-action check only validates the password and never changes the session, so
            // the grant lasts for this single call.
            case ALLOW_ONLY_ONE_ACTION:
                isUserDenied = !m_passwordModule.isPasswordValid(AccessRight.ALLOW_ONLY_ONE_ACTION, password);
                break;
            case ADMIN:
                if (m_passwordModule.isPasswordValid(AccessRight.ADMIN, password)) {
                    m_currentSession.activateSession(AccessRight.ADMIN);
                } else {
                    isUserDenied = true;
                }
                break;
            // A user-level request also accepts the admin password and then opens an ADMIN
            // session. If neither password matches, the current session is left, so a wrong
            // password also drops rights that were already held.
            case USER:
                isUserDenied = true;
                if (m_passwordModule.isPasswordValid(AccessRight.USER, password)) {
                    m_currentSession.activateSession(AccessRight.USER);
                    isUserDenied = false;
                } else if (m_passwordModule.isPasswordValid(AccessRight.ADMIN, password)) {
                    m_currentSession.activateSession(AccessRight.ADMIN);
                    isUserDenied = false;
                } else {
                    leaveCurrentSession();
                }
                break;
        }
        // A matching password is not enough: the session's current rights must also cover the
        // requested right. For example, a right that no case handles succeeds only if the session
        // already holds it.
        boolean result = !isUserDenied && m_currentSession.getCurrentAccessRights().hasAccessRights(neededAccessRight);

        // Exactly one of the two password events fires on each call, whether the result is true or
        // false.
        if (result) {
            getCommandProvider().fireEvent(EventCode.CORRECT_SECURITY_PASSWORD);
        } else {
            getCommandProvider().fireEvent(EventCode.INCORRECT_SECURITY_PASSWORD);
        }

        return result;
    }

    @Handler(declaredIn = CmdCode.class, key = "LEAVE_SESSION")
    public void leaveSession() {
        leaveCurrentSession();
    }

    @Handler(declaredIn = EventCode.class, key = "SCREEN_OFF")
    public void onScreenOff() {
        leaveCurrentSession();
    }

    @Override
    public void onInit() {
        // Fired directly because the listener is not attached yet. With m_lastFiredAccessRights
        // still null, this first announcement is always posted.
        fireAccessRightsChangedEvent(m_currentSession.getCurrentAccessRights());
        registerPasswordProtectionReceiver();
        super.onInit();

        // Attached last, so Session changes made before this point do not reach
        // fireAccessRightsChangedEvent.
        m_currentSession.setAccessRightsChangedListener(m_accessRightsChangedListener);
    }

    @Handler(declaredIn = AuthorizationCmdCode.class, key = "AUTHORIZATION_CLEAR_MASTER_PASSWORD")
    public void clearMasterPassword() {
        m_passwordModule.clearMasterPassword();
        m_currentSession.setIsMasterPwdSet(false);
        getCommandProvider().fireEvent(EventCode.SECURITY_PASSWORD_WAS_REMOVED);
    }

    @Handler(declaredIn = CmdCode.class, key = "PWD_IS_VERIFICATION_CODE_VALID")
    public boolean isVerificationCodeValid(String verificationCode) {
        // Validation is delegated to the native SecurityModule, which checks the code against this
        // device's id.
        return SecurityModule.checkUnlockKey(getComponent(DeviceInfo.class).getDeviceId(), verificationCode);
    }

    @Handler(declaredIn = AuthorizationCmdCode.class, key = "AUTHORIZATION_IS_PASSWORD_SET")
    public boolean isPasswordSet(AccessRight argAccessRight) {
        // Only ADMIN asks about the admin password. Any other non-null right asks about the master
        // password, and a null right asks whether either password is set.
        if (argAccessRight != null) {
            if (argAccessRight == AccessRight.ADMIN) {
                return m_passwordModule.isAdminPasswordSet();
            }
            return m_passwordModule.isMasterPasswordSet();
        }
        return m_passwordModule.isAdminPasswordSet() || m_passwordModule.isMasterPasswordSet();
    }

    @Handler(declaredIn = AuthorizationCmdCode.class, key = "AUTHORIZATION_IS_AUTHORIZATION_REQUIRED")
    public boolean isAuthorizationRequired(RequiredAccess requiredAuthorization) {
        CurrentAccessRights currentAccessRights = m_currentSession.getCurrentAccessRights();
        AccessRight accessRight = requiredAuthorization.getAccessRight();
        // Because && binds tighter than ||, authorization is required when the session lacks the
        // right, or when the access is MANDATORY and the right is currently active. For example,
        // with ADMIN held and active and access MANDATORY, the second branch is true, so
        // authorization is still required.
        return !currentAccessRights.hasAccessRights(accessRight) || requiredAuthorization.getAccessAuthorization() == AccessAuthorization.MANDATORY &&
                currentAccessRights.isAccessRightsActive(accessRight);
    }

    @Handler(declaredIn = CmdCode.class, key = "IS_ADMIN_SESSION_ACTIVE")
    public boolean isAdminSessionActive() {
        return m_currentSession.getCurrentAccessRights().hasAccessRightsAndIsActive(AccessRight.ADMIN);
    }

    @Handler(declaredIn = AuthorizationCmdCode.class, key = "AUTHORIZATION_SET_MASTER_PASSWORD")
    public void setMasterPassword(Password argPassword) {
        m_passwordModule.setMasterPassword(argPassword);
        // The flag is read back from the password module rather than assumed to be true after the
        // set.
        m_currentSession.setIsMasterPwdSet(m_passwordModule.isMasterPasswordSet());
        getCommandProvider().fireEvent(EventCode.SECURITY_PASSWORD_WAS_SET);
    }

    @Handler(declaredIn = AuthorizationCmdCode.class, key = "AUTHORIZATION_START_SESSION")
    public void startSession(AccessRight argAccessRight) {
        m_currentSession.activateSession(argAccessRight);
    }

    @Handler(declaredIn = AuthorizationCmdCode.class, key = "AUTHORIZATION_SET_ADMIN_PASSWORD")
    public void setAdminPassword(Password argPassword) {
        m_passwordModule.setAdminPassword(argPassword);
        // Unlike setMasterPassword, this fires no password event; only the session flag is
        // updated.
        m_currentSession.setIsAdminPwdSet(m_passwordModule.isAdminPasswordSet());
    }

    @Handler(declaredIn = EventCode.class, key = "IMPORT_SUCCESS")
    public void onImportSuccessfully() {

        // Both flags are read again so the session's view matches whatever the password module now
        // reports.
        m_currentSession.setIsAdminPwdSet(m_passwordModule.isAdminPasswordSet());
        m_currentSession.setIsMasterPwdSet(m_passwordModule.isMasterPasswordSet());
    }

    @Handler(declaredIn = CmdCode.class, key = "PWD_SET_PERMANENT_ADMIN_SESSION")
    public void setPermanentAdminMode(boolean permanentAdminMode) {
        m_currentSession.setPermanentAdminMode(permanentAdminMode);
    }

    public void leaveCurrentSession() {
        m_currentSession.leaveSession();
    }

    public final void registerPasswordProtectionReceiver() {
        final IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
        receiverFilter.addAction(Intent.ACTION_SCREEN_ON);
        receiverFilter.addAction(Intent.ACTION_USER_PRESENT);
        getComponent(CoreReceiver.class).registerIntentFilter(receiverFilter);
    }

    /**
     * Duplicate notifications are suppressed by equals: the event is posted only when the rights
     * differ from the last posted ones, and those rights are then remembered.
     */
    public final void fireAccessRightsChangedEvent(CurrentAccessRights argAccessRights) {
        if (!argAccessRights.equals(m_lastFiredAccessRights)) {
            getCommandProvider().postUniqueEvent(EventCode.ACCESS_RIGHTS_CHANGED);
            m_lastFiredAccessRights = argAccessRights;
        }
    }
}
