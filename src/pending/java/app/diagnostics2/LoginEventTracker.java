/*
 * Records Google and email login attempts as LoginEvent logs. A success logs the method with a
 * SUCCESS outcome and then stores the method under LOGIN_IDENTITY_TYPE, which DebugInfoReporter
 * later shows. A failure logs the method, the failed stage and a numeric reason but leaves the
 * stored type unchanged.
 */
package app.diagnostics2;

import app.base2.SettingsKeys;
import app.guard.LoginMethod;
import com.quanorix.framework.environment.IEnvironmentInjector;
import app.wizard.WizardLog;
import login.events.LoginEvent;
import login.events.LoginEvent.LoginOutcome;
import login.events.LoginEvent.LoginTaskType;
import com.quanorix.framework.settings.SettingsServiceModule;

public class LoginEventTracker implements IEnvironmentInjector {

    public void onGoogleLoginFailed(LoginTaskType stage, long failureReason) {
        logLoginFailure(LoginMethod.GOOGLE, stage, failureReason);
    }

    public void onGoogleLoginSucceeded() {
        logLoginSuccess(LoginMethod.GOOGLE);
    }

    public void onEmailLoginFailed(LoginTaskType stage, long failureReason) {
        logLoginFailure(LoginMethod.EMAIL, stage, failureReason);
    }

    public void onEmailLoginSucceeded() {
        logLoginSuccess(LoginMethod.EMAIL);
    }

    public final void logLoginSuccess(LoginMethod method) {
        WizardLog.newPageLog().put("Login type", method)
                .put("Login result", LoginOutcome.SUCCESS)
                .send(new LoginEvent());
        // The type is saved only after the event is sent, so if sending throws, nothing is stored.
        saveLoginType(method);
    }

    public final void saveLoginType(LoginMethod method) {
        // Settings are resolved through the environment injector on each call rather than held in
        // a field.
        getComponent(SettingsServiceModule.class)
                .write(SettingsKeys.LOGIN_IDENTITY_TYPE, method);
    }

    public final void logLoginFailure(LoginMethod method, LoginTaskType stage, long failureReason) {
        WizardLog.newPageLog().put("Login type", method)
                .put("Login result", LoginOutcome.FAILED)
                .put("Login process", stage)
                .put("Failure reason", failureReason)
                .send(new LoginEvent());
    }
}
