/*
 * Builds the "Device security" section from three parts in a fixed order: policy flags, password
 * policy details and the list of security checks. The password and check parts add detail only
 * when their gating flag is true. One EventBusProxy is fetched in render and passed to the two
 * helpers that need it.
 */
package app.report

import app.files.ReportBuilder
import app.files.ReportElement
import app.inject2.DependencyProvider
import app.security.checks.SecurityCheckType
import com.quanorix.commongui.androidapi.GuiResources
import app.devicemanagement.DeviceManagementSettings
import analytics.EventBusProxy
import security.audit.AuditChangeKeys
import com.quanorix.framework.settings.SettingsServiceModule as SettingsRepository
import status.CheckRegistry
import tu0.c

class SecurityReporter(
    private val policyProvider: SettingsRepository
) : ReportElement, DependencyProvider {
    override suspend fun render(): String {
        val report = ReportBuilder()
        val eventBus = observeDependency(EventBusProxy::class.java).c()
        report.appendLine(devicePolicyInfo(eventBus))
        report.appendLine(passwordPolicyInfo())
        report.appendLine(deviceSecurityInfo(eventBus))
        return report.toString()
    }

    /**
     * Lists every registered check, one per line, as "name: description", with the name resolved
     * from its string resource. The cast throws ClassCastException for any check whose checkType
     * is not a SecurityCheckType.
     */
    private fun appStatusList(): String {
        val builder = StringBuilder()
        CheckRegistry.getInstance().all.forEach { check ->
            builder.append(GuiResources.getString(check.nameRes))
            builder.append(": ")
            builder.append((check.checkType as SecurityCheckType).check.description)
            builder.append("\n")
        }
        return builder.toString()
    }

    private fun deviceSecurityInfo(eventBus: EventBusProxy): String {
        val report = ReportBuilder()
        val active: Boolean = eventBus.getValue(AuditChangeKeys.quavaVikActiveChanged)
        // The same active value decides this entry and whether the check list follows it.
        report.appendKeyValueIf("Device security", "Device settings policy", active)
        if (active) {
            report.appendLine(appStatusList())
        }
        return report.toString()
    }

    private fun devicePolicyInfo(eventBus: EventBusProxy): String {
        val report = ReportBuilder()
        report.appendHeader("Device security")
        report.appendField("Screen lock policy:", policyProvider.get(DeviceManagementSettings.passwordPolicyActive))
        // This reads the same key as deviceSecurityInfo, but in a separate read.
        report.appendField("Device settings policy:", eventBus.getValue(AuditChangeKeys.quavaVikActiveChanged))
        report.appendField("Restrict camera usage:", policyProvider.get(DeviceManagementSettings.cameraUsageRestrictionActive))
        return report.toString()
    }

    private fun autoLockInfo(): String {
        val autoLockEnabled = policyProvider.get(DeviceManagementSettings.passwordPolicyDeviceLockTimeoutActive)
        val autoLockTimeout = policyProvider.get(DeviceManagementSettings.passwordPolicyDeviceLockTimeout)
        // Example: "Device auto lock enabled: true - Device auto lock timeout: 5".
        return "Device auto lock enabled: $autoLockEnabled - Device auto lock timeout: $autoLockTimeout"
    }

    private fun dataProtectionInfo(): String {
        val autoLockEnabled = policyProvider.get(DeviceManagementSettings.passwordPolicyMaxFailedAttemptsForWipeActive)
        val failedAttemptsLimit = policyProvider.get(DeviceManagementSettings.passwordPolicyMaxFailedAttemptsForWipe)
        // The enabled flag and the attempt limit are read separately, so a limit is printed even
        // when the flag is false.
        return "Data protection enabled: $autoLockEnabled - Erase data after failed attempts: $failedAttemptsLimit"
    }

    private fun passwordExpirationInfo(): String {
        val passwordExpirationEnabled = policyProvider.get(DeviceManagementSettings.passwordPolicyMaxPasswordAgeActive)
        val passwordExpirationTimeout = policyProvider.get(DeviceManagementSettings.passwordPolicyMaxPasswordAge)
        return "Password expiration enabled: $passwordExpirationEnabled- Password expire after: $passwordExpirationTimeout"
    }

    private fun passwordPolicyInfo(): String {
        val report = ReportBuilder()
        // This is the same setting shown as "Screen lock policy" in devicePolicyInfo.
        val active = policyProvider.get(DeviceManagementSettings.passwordPolicyActive)
        report.appendKeyValueIf("Device security", "Password Policy", active)
        // When the policy is inactive, the builder gets only the appendKeyValueIf entry and none
        // of the five detail lines.
        if (active) {
            report.appendField("Password min length:", policyProvider.get(DeviceManagementSettings.passwordPolicyMinLength))
            report.appendField("Security level:", policyProvider.get(DeviceManagementSettings.passwordPolicySecurityLevel))
            report.appendLine(dataProtectionInfo())
            report.appendLine(passwordExpirationInfo())
            report.appendLine(autoLockInfo())
        }
        return report.toString()
    }

}
