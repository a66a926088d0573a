/*
 * Supplies a wizard page named "Login executed" and two nested enums for a login's outcome and
 * task type, each with getAll returning its constants in declaration order.
 */
package login.events;

import app.wizard.WizardPage;

public class LoginEvent implements WizardPage {
    @Override
    public String getName() {
        return "Login executed";
    }

    public static enum LoginOutcome {
        SUCCESS,
        FAILED,
        INTERRUPTED;


        /**
         * Builds a new array on every call, so a caller can change it without affecting later
         * calls.
         */
        public static LoginOutcome[] getAll() {
            return new LoginOutcome[]{SUCCESS, FAILED, INTERRUPTED};
        }
    }

    public static enum LoginTaskType {
        GET_TASK_STATUS,
        CREATE_ACCOUNT,
        AUTHENTICATION,
        ASSOCIATION;


        public static LoginTaskType[] getAll() {
            return new LoginTaskType[]{GET_TASK_STATUS, CREATE_ACCOUNT, AUTHENTICATION, ASSOCIATION};
        }
    }
}
