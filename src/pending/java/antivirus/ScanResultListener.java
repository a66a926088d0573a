/*
 * Receives the results of each finished scan and exposes scan details.
 */
package antivirus;

import app.dispatch2.TypedKey;
import details.ScanDetails;

import java.util.List;

public interface ScanResultListener extends TypedKey {
    void setScanResults(List result);

    ScanDetails getScanDetails();
}
