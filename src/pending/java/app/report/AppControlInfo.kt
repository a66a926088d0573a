/*
 * Renders the application-control section of a text report from a settings flag and rule lists
 * fetched through an event bus. render reads the blocking flag first. Only when it is true does it
 * append four labelled lists and then the unknown-sources block, each built by a private helper in
 * its own ReportBuilder and returned as text. The event bus is obtained once per render and handed
 * to every helper. With blocking off, the section holds only the header and status line.
 */
package app.report

import analytics.EventBusProxy
import app.events3.RequestKeys
import app.filter2.FilterRuleKeys
import app.files.ReportBuilder
import app.files.ReportElement
import app.inject2.DependencyProvider
import com.quanorix.framework.settings.SettingsServiceModule as SettingsRepository
import settings.appcontrol.AppControlSettings
import tu0.c

class AppControlInfo(private val policy: SettingsRepository) : ReportElement, DependencyProvider {

    override suspend fun render(): String {
        return ReportBuilder().run {
            // The value this line produces is the bus passed to every helper below. It is looked
            // up again on each render call rather than kept in a field.
            val eventBus = c(observeDependency(EventBusProxy::class.java))
            val isAppControlEnabled = policy.get(AppControlSettings.appControlBlockingActive)

            appendHeader("Application control")
            appendStatus("Application control", isAppControlEnabled)
            if (isAppControlEnabled) {
                appendPair("Application control", "Blocking rules")
                appendLine("Name")
                // The "Name" heading is filled from the name rules, printed as application id and
                // type. formatRuleNames is not used here.
                appendLine(formatRuleTypes(eventBus))
                appendNewLine()
                appendLine("Category")
                appendLine(formatCategories(eventBus))
                appendNewLine()
                appendLine("Permissions")
                appendLine(formatPermissionIds(eventBus))
                appendNewLine()
                appendLine("Exceptions")
                appendLine(formatExceptionIds(eventBus))

                appendLine(formatUnknownSources(eventBus))
            }
            toString()
        }
    }

    /**
     * Lists the display name of each app returned for the unknown-sources request key, one per
     * line. It is reached only through formatUnknownSources, and only when blocking of unknown
     * sources is on.
     */
    private fun formatRuleNames(eventBus: EventBusProxy): String {
        return ReportBuilder().run {
            val ruleNames =
                eventBus.getEventHandle(RequestKeys.installedAppsGetInstalledFromUnknownSources).value
            // As in the other helpers, an empty list appends nothing, so the caller's heading is
            // followed by an empty string.
            if (ruleNames.isNotEmpty()) {
                ruleNames.forEach { app -> appendLine(app.displayName) }
            }
            toString()
        }
    }

    private fun formatCategories(eventBus: EventBusProxy): String {
        return ReportBuilder().run {
            val categories = eventBus.getEventHandle(FilterRuleKeys.getCategoryRules).value
            if (categories.isNotEmpty()) {
                categories.forEach { category ->
                    appendLine(category.category.name)
                }
            }
            toString()
        }
    }

    private fun formatExceptionIds(eventBus: EventBusProxy): String {
        return ReportBuilder().run {
            val exceptionRules = eventBus.getEventHandle(FilterRuleKeys.getExceptionRules).value
            if (exceptionRules.isNotEmpty()) {
                exceptionRules.forEach { rule ->
                    appendLine(rule.categoryId.toString())
                }
            }
            toString()
        }
    }

    private fun formatRuleTypes(eventBus: EventBusProxy): String {
        return ReportBuilder().run {
            val ruleTypes = eventBus.getEventHandle(FilterRuleKeys.getNameRules).value
            if (ruleTypes.isNotEmpty()) {
                ruleTypes.forEach { rule ->
                    appendLine("${rule.applicationId} type: ${rule.type}")
                }
            }
            toString()
        }
    }

    private fun formatPermissionIds(eventBus: EventBusProxy): String {
        return ReportBuilder().run {
            val categoryIds = eventBus.getEventHandle(FilterRuleKeys.getPermissionRules).value
            if (categoryIds.isNotEmpty()) {
                // Each entry is a permission rule, and its categoryId is what gets printed.
                categoryIds.forEach { permissionId -> appendLine(permissionId.categoryId.toString()) }
            }
            toString()
        }
    }

    private fun formatUnknownSources(eventBus: EventBusProxy): String {
        return ReportBuilder().run {
            appendNewLine()
            appendField(
                "Block unknown sources:",
                policy.get(AppControlSettings.appControlBlockUnknownSources)
            )
            // The setting is read a second time here. The app listing follows the field line above
            // only when the setting is true.
            if (policy.get(AppControlSettings.appControlBlockUnknownSources)) {
                appendLine(formatRuleNames(eventBus))
            }
            toString()
        }
    }
}
