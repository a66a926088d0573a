/*
 * Callback interface that receives an ErrorReport for each ECP event.
 */
package ecp.report;

import app.licensing.ErrorReport;
import com.quanorix.framework.android.IAndroidApi;

public interface EcpEventListener extends IAndroidApi {

	void onEcpEvent(ErrorReport errorReport);
}
