/*
 * Dagger factory producing a List of ReportElement from twelve report providers through
 * ComponentCollector.createList. get resolves every provider in constructor order and forwards the
 * instances with the module to provideList, which rejects a null list. The ScopeMetadata is empty,
 * so the binding is unscoped and each get calls createList again with freshly resolved arguments.
 */
package app.di4;

import app.report.AntitheftDebugInfo;
import app.report.AppControlInfo;
import app.report.DeviceInfoReporter;
import app.report.DeviceStatusReporter;
import app.report.LicenseReporter;
import app.report.PermissionReport;
import app.report.ProductInfo;
import app.report.SecurityReporter;
import app.report.StorageReport;
import app.report.UserRestrictionsDebugInfo;
import app.report2.ReportGenerator;
import app.files.ReportElement;
import antiphishing5.AntiphishingReport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ListProviderFactory implements Factory<List<ReportElement>> {
  // The module whose createList assembles the elements; the order and contents of the list are
  // decided there, not in this factory.
  public final ComponentCollector module;

  // The report providers are stored unresolved; get calls each of them once per call.
  public final Provider<ProductInfo> productInfo;

  public final Provider<LicenseReporter> licenseReporter;

  public final Provider<DeviceInfoReporter> deviceInfoReporter;

  public final Provider<StorageReport> storageReport;

  public final Provider<PermissionReport> permissionReport;

  public final Provider<DeviceStatusReporter> deviceStatusReporter;

  public final Provider<ReportGenerator> reportGenerator;

  public final Provider<AntitheftDebugInfo> antitheftDebugInfo;

  public final Provider<AntiphishingReport> antiphishingReport;

  public final Provider<SecurityReporter> securityReporter;

  public final Provider<AppControlInfo> appControlInfo;

  public final Provider<UserRestrictionsDebugInfo> userRestrictionsDebugInfo;

  // Only stores the module and providers; no provider is invoked until get.
  public ListProviderFactory(ComponentCollector module,
      Provider<ProductInfo> productInfo, Provider<LicenseReporter> licenseReporter,
      Provider<DeviceInfoReporter> deviceInfoReporter, Provider<StorageReport> storageReport,
      Provider<PermissionReport> permissionReport, Provider<DeviceStatusReporter> deviceStatusReporter,
      Provider<ReportGenerator> reportGenerator, Provider<AntitheftDebugInfo> antitheftDebugInfo,
      Provider<AntiphishingReport> antiphishingReport, Provider<SecurityReporter> securityReporter,
      Provider<AppControlInfo> appControlInfo,
      Provider<UserRestrictionsDebugInfo> userRestrictionsDebugInfo) {
    this.module = module;
    this.productInfo = productInfo;
    this.licenseReporter = licenseReporter;
    this.deviceInfoReporter = deviceInfoReporter;
    this.storageReport = storageReport;
    this.permissionReport = permissionReport;
    this.deviceStatusReporter = deviceStatusReporter;
    this.reportGenerator = reportGenerator;
    this.antitheftDebugInfo = antitheftDebugInfo;
    this.antiphishingReport = antiphishingReport;
    this.securityReporter = securityReporter;
    this.appControlInfo = appControlInfo;
    this.userRestrictionsDebugInfo = userRestrictionsDebugInfo;
  }

  @Override
  public List<ReportElement> get() {
    // All twelve providers are resolved before createList runs, so an exception from any of them
    // means createList is never called.
    return provideList(module, productInfo.get(), licenseReporter.get(), deviceInfoReporter.get(), storageReport.get(), permissionReport.get(), deviceStatusReporter.get(), reportGenerator.get(), antitheftDebugInfo.get(), antiphishingReport.get(), securityReporter.get(), appControlInfo.get(), userRestrictionsDebugInfo.get());
  }

  // Static counterpart of the constructor, taking the same thirteen arguments.
  public static ListProviderFactory create(ComponentCollector module,
      Provider<ProductInfo> productInfo, Provider<LicenseReporter> licenseReporter,
      Provider<DeviceInfoReporter> deviceInfoReporter, Provider<StorageReport> storageReport,
      Provider<PermissionReport> permissionReport, Provider<DeviceStatusReporter> deviceStatusReporter,
      Provider<ReportGenerator> reportGenerator, Provider<AntitheftDebugInfo> antitheftDebugInfo,
      Provider<AntiphishingReport> antiphishingReport, Provider<SecurityReporter> securityReporter,
      Provider<AppControlInfo> appControlInfo,
      Provider<UserRestrictionsDebugInfo> userRestrictionsDebugInfo) {
    return new ListProviderFactory(module, productInfo, licenseReporter, deviceInfoReporter, storageReport, permissionReport, deviceStatusReporter, reportGenerator, antitheftDebugInfo, antiphishingReport, securityReporter, appControlInfo, userRestrictionsDebugInfo);
  }

  // The raw List result flows into get's List of ReportElement by unchecked conversion, so the
  // element types are not verified at runtime.
  public static List provideList(ComponentCollector instance, ProductInfo productInfo,
      LicenseReporter licenseReporter, DeviceInfoReporter deviceInfoReporter,
      StorageReport storageReport, PermissionReport permissionReport,
      DeviceStatusReporter deviceStatusReporter, ReportGenerator reportGenerator,
      AntitheftDebugInfo antitheftDebugInfo, AntiphishingReport antiphishingReport,
      SecurityReporter securityReporter, AppControlInfo appControlInfo,
      UserRestrictionsDebugInfo userRestrictionsDebugInfo) {
    // A null from createList becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.createList(productInfo, licenseReporter, deviceInfoReporter, storageReport, permissionReport, deviceStatusReporter, reportGenerator, antitheftDebugInfo, antiphishingReport, securityReporter, appControlInfo, userRestrictionsDebugInfo));
  }
}
