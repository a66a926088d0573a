/*
 * Keeps the base no-op apply and always-true check; the controller shares one instance across its
 * minimum-count policies.
 */
package devicemanagement.control;

public class MinLengthRule extends PasswordPolicyController.PolicyRule {

    public MinLengthRule(PasswordPolicyController passwordPolicyController) {
        passwordPolicyController.super();
    }
}
