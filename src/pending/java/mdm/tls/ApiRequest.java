/*
 * Contract for an API request: supplies an OkHttp request builder, then converts the received
 * Response into an ApiResult.
 */
package mdm.tls;

import okhttp3.Request;
import okhttp3.Response;

import app.mdm.payload.ResultCodes;

public interface ApiRequest {
	Request.Builder getMessage();

	ApiResult parseResponse(Response response);

	default int getResponse() {
		return ResultCodes.INSTANCE.getResult0();
	}
}
