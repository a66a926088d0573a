package ecp.report;

import app.licensing.ErrorReport;
import app.locator.Service2;

public interface EcpEventListener extends Service2 {

	/**
	 * Single callback that receives an ErrorReport for an ECP event.
	 */
	void onEcpEvent(ErrorReport errorReport);
}
