/*
 * Adds device management facts to a diagnostic report. fill writes three sections: an ERA section
 * with two asynchronous values derived from the ScanStatus dependency, a Local Admin section
 * saying whether any export files exist, and a DEVICE_INFO section with the device admin policy
 * flag. Both asynchronous values map a missing ScanStatus to ScanResult.EMPTY before deriving
 * their result.
 */
package era;

import app.async.AsyncValue;
import app.auth5.CryptoUtils;
import app.devicepolicy.DeviceAdminPolicy;
import app.inject2.DependencyProvider;
import com.quanorix.logger.loggerv2.Logger;
import app.mdm.ScanStatus;
import app.scan.ScanResult;
import app.stats.ReportBuilder;
import app.stats.ReportProvider;
import com.quanorix.utilities.StringUtils;

import settings2.BackupSettingsExporter;

import java.net.MalformedURLException;
import java.net.URL;

public class EraDeviceInfo extends ReportProvider implements DependencyProvider {
  public final DeviceAdminPolicy deviceStatus;
  public final BackupSettingsExporter importStats;

  public EraDeviceInfo(DeviceAdminPolicy deviceAdminPolicy, BackupSettingsExporter backupSettingsExporter) {
    deviceStatus = deviceAdminPolicy;
    importStats = backupSettingsExporter;
  }

  @Override
  public void fill(ReportBuilder report) {
    report.setSection("ERA")
      .addFuture("Managed by ERA", getManagedBy())
      .addFuture("managementId", getManagementId());

    report.setSection("Local Admin")
      .addBoolean("Import via File", importStats.countExportFiles() > 0);

    report.setSection("DEVICE_INFO")
      .addBoolean("deviceOwner", deviceStatus.isEnabled2());
  }

  public final String hostOf(ScanResult scanResult) {
    // Only the host is hashed, so two URLs on the same host give the same id. An invalid or
    // unparseable URL gives an empty string.
    if (StringUtils.isValidUrl(scanResult.getUrl())) {
      try {
        return CryptoUtils.sha1Base64(new URL(scanResult.getUrl()).getHost());
      } catch (RuntimeException | MalformedURLException e) {
        Logger.asError().set(getClass()).set(e)
            .log("91c3bae516797a76012c4b0614bef84d13f10144e6e1283bb9cf84de62e2f588");
        return "";
      }
    }
    return "";
  }

  public final AsyncValue<String> getManagementId() {
    return observeDependency(ScanStatus.class)
        .map(status -> status == null ? ScanResult.EMPTY : status.getResult())
        .map(scanResult -> hostOf(scanResult));
  }

  /**
   * Yields true only when a ScanStatus exists and its result is not equal to ScanResult.EMPTY.
   */
  public final AsyncValue<Boolean> getManagedBy() {
    return observeDependency(ScanStatus.class)
        .map(status -> status == null ? ScanResult.EMPTY : status.getResult())
        .map(r -> !ScanResult.EMPTY.equals(r));
  }
}
