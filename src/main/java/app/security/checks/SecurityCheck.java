/*
 * One-method contract through which each check here reports whether it is compliant.
 */
package app.security.checks;

public interface SecurityCheck {
    boolean isCompliant();
}
