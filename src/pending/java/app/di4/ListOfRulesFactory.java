/*
 * Dagger factory that produces the List of ReportProvider assembled by ListAssembler. It holds the
 * assembler module and one provider per diagnostic section. get resolves all thirteen providers in
 * parameter order and passes the instances to provideRules, which delegates to assembleList and
 * rejects a null result. The ScopeMetadata names javax.inject.Singleton, which marks the binding
 * as singleton-scoped. Caching is left to whatever wraps this factory, since get itself builds a
 * new list every time.
 */
package app.di4;

import antivirus.status.AntivirusStatusReport;
import antiphishing5.AntiPhishingReportSection;
import app.blocking2.AppControlScreen;
import app.quavavik.QuavaVikSection;
import app.diagnostics2.DebugInfoReporter;
import app.stats.ReportProvider;
import configreport.ConfigReportSection;
import devicepolicy.SystemUpdatesStatus;
import devicepolicy.UserRestrictionsStatus;
import era.EraDeviceInfo;
import notifications.counter.DisplayCountNotification;
import statusreport.StatusReportSection;
import usagereport.UsageReportSection;
import dorlenor.DorleNorDiagnostics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ListOfRulesFactory implements Factory<List<ReportProvider>> {
  // The module instance whose assembleList builds the list; it is kept so the static provideRules
  // can be called with it.
  public final ListAssembler module;

  // Each section provider is called again on every get; whether it hands back a shared or a new
  // instance depends on that provider's own binding.
  public final Provider<AntivirusStatusReport> antivirusStatusReport;

  public final Provider<AntiPhishingReportSection> antiPhishingReportSection;

  public final Provider<StatusReportSection> statusReportSection;

  public final Provider<DebugInfoReporter> debugInfoReporter;

  public final Provider<AppControlScreen> appControlScreen;

  public final Provider<ConfigReportSection> configReportSection;

  public final Provider<UsageReportSection> usageReportSection;

  public final Provider<EraDeviceInfo> eraDeviceInfo;

  public final Provider<QuavaVikSection> quavaVikSection;

  public final Provider<DisplayCountNotification> displayCountNotification;

  public final Provider<DorleNorDiagnostics> dorleNorDiagnostics;

  public final Provider<SystemUpdatesStatus> systemUpdatesStatus;

  public final Provider<UserRestrictionsStatus> userRestrictionsStatus;

  // Only stores references, so constructing the factory creates no section objects.
  public ListOfRulesFactory(ListAssembler module,
      Provider<AntivirusStatusReport> antivirusStatusReport,
      Provider<AntiPhishingReportSection> antiPhishingReportSection,
      Provider<StatusReportSection> statusReportSection,
      Provider<DebugInfoReporter> debugInfoReporter, Provider<AppControlScreen> appControlScreen,
      Provider<ConfigReportSection> configReportSection,
      Provider<UsageReportSection> usageReportSection, Provider<EraDeviceInfo> eraDeviceInfo,
      Provider<QuavaVikSection> quavaVikSection,
      Provider<DisplayCountNotification> displayCountNotification,
      Provider<DorleNorDiagnostics> dorleNorDiagnostics,
      Provider<SystemUpdatesStatus> systemUpdatesStatus,
      Provider<UserRestrictionsStatus> userRestrictionsStatus) {
    this.module = module;
    this.antivirusStatusReport = antivirusStatusReport;
    this.antiPhishingReportSection = antiPhishingReportSection;
    this.statusReportSection = statusReportSection;
    this.debugInfoReporter = debugInfoReporter;
    this.appControlScreen = appControlScreen;
    this.configReportSection = configReportSection;
    this.usageReportSection = usageReportSection;
    this.eraDeviceInfo = eraDeviceInfo;
    this.quavaVikSection = quavaVikSection;
    this.displayCountNotification = displayCountNotification;
    this.dorleNorDiagnostics = dorleNorDiagnostics;
    this.systemUpdatesStatus = systemUpdatesStatus;
    this.userRestrictionsStatus = userRestrictionsStatus;
  }

  @Override
  public List<ReportProvider> get() {
    // The arguments are evaluated left to right. If one provider throws, the providers after it
    // are not called and no list is built.
    return provideRules(module, antivirusStatusReport.get(), antiPhishingReportSection.get(), statusReportSection.get(), debugInfoReporter.get(), appControlScreen.get(), configReportSection.get(), usageReportSection.get(), eraDeviceInfo.get(), quavaVikSection.get(), displayCountNotification.get(), dorleNorDiagnostics.get(), systemUpdatesStatus.get(), userRestrictionsStatus.get());
  }

  // Same parameters as the constructor, so the factory can be built through a static call.
  public static ListOfRulesFactory create(ListAssembler module,
      Provider<AntivirusStatusReport> antivirusStatusReport,
      Provider<AntiPhishingReportSection> antiPhishingReportSection,
      Provider<StatusReportSection> statusReportSection,
      Provider<DebugInfoReporter> debugInfoReporter, Provider<AppControlScreen> appControlScreen,
      Provider<ConfigReportSection> configReportSection,
      Provider<UsageReportSection> usageReportSection, Provider<EraDeviceInfo> eraDeviceInfo,
      Provider<QuavaVikSection> quavaVikSection,
      Provider<DisplayCountNotification> displayCountNotification,
      Provider<DorleNorDiagnostics> dorleNorDiagnostics,
      Provider<SystemUpdatesStatus> systemUpdatesStatus,
      Provider<UserRestrictionsStatus> userRestrictionsStatus) {
    return new ListOfRulesFactory(module, antivirusStatusReport, antiPhishingReportSection, statusReportSection, debugInfoReporter, appControlScreen, configReportSection, usageReportSection, eraDeviceInfo, quavaVikSection, displayCountNotification, dorleNorDiagnostics, systemUpdatesStatus, userRestrictionsStatus);
  }

  // Static, so the list can be built from instances that are already resolved. Its raw List result
  // reaches get's List of ReportProvider by unchecked conversion, so the element types are not
  // checked at runtime.
  public static List provideRules(ListAssembler instance,
      AntivirusStatusReport antivirusStatusReport,
      AntiPhishingReportSection antiPhishingReportSection, StatusReportSection statusReportSection,
      DebugInfoReporter debugInfoReporter, AppControlScreen appControlScreen,
      ConfigReportSection configReportSection, UsageReportSection usageReportSection,
      EraDeviceInfo eraDeviceInfo, QuavaVikSection quavaVikSection,
      DisplayCountNotification displayCountNotification,
      DorleNorDiagnostics dorleNorDiagnostics, SystemUpdatesStatus systemUpdatesStatus,
      UserRestrictionsStatus userRestrictionsStatus) {
    // checkNotNullFromProvides throws NullPointerException when assembleList returns null; the
    // assembleList shown always returns a new list.
    return Preconditions.checkNotNullFromProvides(instance.assembleList(antivirusStatusReport, antiPhishingReportSection, statusReportSection, debugInfoReporter, appControlScreen, configReportSection, usageReportSection, eraDeviceInfo, quavaVikSection, displayCountNotification, dorleNorDiagnostics, systemUpdatesStatus, userRestrictionsStatus));
  }
}
