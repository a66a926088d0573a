/*
 * Wires features for ModeState.ENABLED: it passes ComplianceMonitor, UsageReportingService and
 * AppAuditModule to withFeatures and AppRulesController to buildFeatures. It then calls unregister
 * for AppControlSettings, and configure() always returns true.
 */
package app.antivirus.startup;

import app.lifecycle.FeatureComponent;
import app.lifecycle.ModeState;

import app.monitor.ComplianceMonitor;
import app.monitor.UsageReportingService;

import audit.module.AppAuditModule;

import rules.AppRulesController;

import settings.appcontrol.AppControlSettings;

public class ModuleInitializer extends FeatureComponent {

    @Override
    public boolean configure() {
        forMode(ModeState.ENABLED)
                .withFeatures(ComplianceMonitor.class, UsageReportingService.class, AppAuditModule.class)
                .buildFeatures(AppRulesController.class);
        unregister(AppControlSettings.class);
        return true;
    }
}
