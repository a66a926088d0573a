/*
 * File logger for MDM policy entries. It passes the build version, logs directory and clock to
 * BaseLogger and changes only the base name, to "mdm_policy".
 */
package app.mdm.log;

import androidx.annotation.NonNull;

import app.log.file.BaseLogger;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import kotlin.time.Clock;

public class PolicyLog extends BaseLogger {

  @Inject
  public PolicyLog(
      @BuildVersionName @NonNull String s,
      @LogsDirectory @NonNull File file,
      @NonNull Clock clock) {
    super(s, file, clock);
  }

  @NonNull
  @Override
  public String getBaseName() {
    return "mdm_policy";
  }

}
