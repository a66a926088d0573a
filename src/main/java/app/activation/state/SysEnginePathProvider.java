/*
 * Joins sysengine.dat onto the given directory and returns the absolute path.
 */
package app.activation.state;

import java.io.File;

public final class SysEnginePathProvider {
   public final String getSysEnginePath(File filesDirectory) {
      return (new File(filesDirectory, "sysengine.dat")).getAbsolutePath();
   }
}
