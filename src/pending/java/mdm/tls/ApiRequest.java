package mdm.tls;

import http.HttpRequest;
import http.HttpResponse;

import app.mdm.payload.ResultCodes;

public interface ApiRequest {
	HttpRequest.Builder getMessage();

	ApiResult parseResponse(HttpResponse response);

	default int getResponse() {
		return ResultCodes.INSTANCE.getResult0();
	}
}
