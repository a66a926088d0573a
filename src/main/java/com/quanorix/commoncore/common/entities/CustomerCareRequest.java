/*
 * Mutable holder for a help desk request: case details, sender identity, and options for attached
 * logs and backups. Fields are public but only some have setters, so m_parentalId,
 * m_virusDbVersion and m_isSilent can be filled only by assigning the fields directly. Nothing is
 * validated here; callers must set whatever the receiver needs.
 */
package com.quanorix.commoncore.common.entities;

/**
 * Request for Help desk communication
 * Make sure to properly initialize required fields.
 */
public class CustomerCareRequest {
    // resolving ticket
    public String m_caseType;
    public String m_caseIssue;
    public String m_subject;
    public String m_description;
    public boolean m_backupOnSdcardEnabled;

    // required signing ticket
    public String m_email;
    public String m_username;
    public String m_parentalId;
    public String m_firstName;
    public String m_lastName;

    // system info over settings
    public boolean m_enabledSendAppLogs;
    public String m_virusDbVersion;
    public boolean m_isSilent;

    public void setCaseIssue(String caseIssue) {
        m_caseIssue = caseIssue;
    }

    public void setCaseType(String caseType) {
        m_caseType = caseType;
    }

    public String getCaseIssue() {
        return m_caseIssue;
    }

    public String getCaseType() {
        return m_caseType;
    }

    public void setSubject(String subject) {
        m_subject = subject;
    }

    public String getSubject() {
        return m_subject;
    }

    public void setDescription(String description) {
        m_description = description;
    }

    public String getDescription() {
        return m_description;
    }

    public void setEmail(String email) {
        m_email = email;
    }

    public void setBackupOnSdcardEnabled(boolean backupOnSdcardEnabled) {
        m_backupOnSdcardEnabled = backupOnSdcardEnabled;
    }

    /**
     * The setter name differs from the field and getter, which both use SendAppLogs.
     */
    public void setEnabledAppLogs(boolean sendAppLogs) {
        m_enabledSendAppLogs = sendAppLogs;
    }

    public boolean isBackupOnSdcardEnabled() {
        return m_backupOnSdcardEnabled;
    }

    public boolean isEnabledSendAppLogs() {
        return m_enabledSendAppLogs;
    }

    public String getFirstName() {
        return m_firstName;
    }

    public void setFirstName(String firstName) {
        m_firstName = firstName;
    }

    public String getParentalId() {
        return m_parentalId;
    }

    public String getLastName() {
        return m_lastName;
    }

    public void setLastName(String lastName) {
        m_lastName = lastName;
    }

    public void setUsername(String username) {
        m_username = username;
    }

    public String getEmail() {
        return m_email;
    }

    public String getUsername() {
        return m_username;
    }

    public String getVirusDbVersion() {
        return m_virusDbVersion;
    }

    public boolean isSilent() {
        return m_isSilent;
    }

    /**
     * True only when the e-mail equals a fixed export address, compared without regard to case; a
     * null e-mail gives false, because equalsIgnoreCase returns false for null.
     */
    public boolean isOfflineLogsExport() {
        return "export@vendor.example".equalsIgnoreCase(m_email);
    }
}
