/*
 * Start-up step that registers the error-reporting modules. Only when ServiceHub has no
 * ReportSender bound yet does it build one from looked-up services and register it as a clearable.
 * In that case it also registers a CharonReporter, if none is bound.
 */
package app.startup3;

import app.inject2.ServiceHub;

import app.report4.ReportSender;

import com.quanorix.commoncore.core.settings.SettingKey;

import app.lifecycle.FeatureComponent;

import consent.EulaRepository;

import identity.IdTokenProvider;

import report.AppAgeTracker;
import report.CharonReporter;
import report.ErrorReportingController;
import report.ReportScheduler;

import com.quanorix.framework.settings.SettingsServiceModule;

public class ServiceRegistrar extends FeatureComponent {
    @Override
    public boolean isReady() {
        registerServices();
        final ServiceHub registry = ServiceHub.getInstance();
        // The peekBinding check makes a repeated run keep the first ReportSender instead of
        // replacing it.
        if (registry.peekBinding(ReportSender.class) == null) {
            final String idToken = lookup(IdTokenProvider.class).getIdToken();
            ReportSender reportHandler = new ReportSender();
            reportHandler.setSessionKey(idToken);
            // Sending is paused only when the EulaRepository's observed value is exactly
            // Boolean.TRUE; a null or false value leaves it running.
            reportHandler.setPaused(Boolean.TRUE.equals(lookup(EulaRepository.class).observe().getValue()));
            registry.registerClearable(ReportSender.class, reportHandler);
            if (lookup(SettingsServiceModule.class).get(SettingKey.ERRORS_REPORTING_ENABLED)) {
                reportHandler.enableDumps();
            }
            if (registry.peekBinding(CharonReporter.class) == null)
                registry.registerClearable(CharonReporter.class, new CharonReporter());
        }
        return true;
    }

    /**
     * Hook naming the first module that registerServices adds ahead of ReportScheduler and
     * AppAgeTracker.
     */
    public Class serviceClass() {
        return ErrorReportingController.class;
    }

    public void registerServices() {
        features().withModules(serviceClass(),
                ReportScheduler.class, AppAgeTracker.class);
    }
}
