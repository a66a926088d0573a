package app.scan2;

import app.locator.Service2;

import app.scan7.ScanConfig;

public interface ScanCoordinatorProvider extends Service2 {
   /**
    * Builds a coordinator for one scan from its config.
    */
   ScanCoordinator createCoordinator(ScanConfig config);
}
