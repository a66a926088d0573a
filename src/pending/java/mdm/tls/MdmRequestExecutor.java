/*
 * Sends API requests synchronously over OkHttp and turns each outcome into an ApiResult. execute
 * adds agent, language and version headers, fetches a client from the provider, runs the call
 * through an Rx Single, logs the response or failure, parses the body and maps exceptions to error
 * codes, then blocks for the result.
 */
package mdm.tls;

import io.reactivex.rxjava3.core.Single;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.mdm.log.NetworkLogHelper;
import app.support.RequestEmitter;


import locale.ProfileClock;

import java.net.UnknownHostException;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public final class MdmRequestExecutor {
	public final javax.inject.Provider clientProvider;
	public final ProfileClock settings;
	public final String appVersion;

	public MdmRequestExecutor(
		javax.inject.Provider clientProvider,
		ProfileClock settings,
		String appVersion
	) {
		Objects.requireNonNull(clientProvider);
		Objects.requireNonNull(settings);
		Objects.requireNonNull(appVersion);
		this.clientProvider = clientProvider;
		this.settings = settings;
		this.appVersion = appVersion;
	}

	private OkHttpClient getHttpClient() {
		// Resolved on each request, so every call uses whatever client the provider currently
		// supplies.
		return (OkHttpClient) this.clientProvider.get();
	}

	public Request buildRequest(ApiRequest request) {
		Request httpRequest = request.getMessage()
			.header("ESET-MDM-Agent", "Android")
			.header("Accept-Language", getAcceptLanguage())
			.header("x-eset-app-version", this.appVersion)
			.build();

		return httpRequest;
	}

	public String getAcceptLanguage() {
		// Puts the profile language first and English as a lower-weighted fallback, so "de"
		// becomes "de, en;q=0.8".
		return this.settings.getLanguage() + ", en;q=0.8";
	}

	// TLS failures map to -10, unknown hosts to 2, anything else to 1.
	public ApiResult toErrorResult(Throwable error) {
		int errorCode;
		if (!(error instanceof SSLHandshakeException) && !(error instanceof SSLPeerUnverifiedException)) {
			if (error instanceof UnknownHostException) {
				errorCode = 2;
			} else {
				errorCode = 1;
			}
		} else {
			errorCode = -10;
		}

		return ApiResult.BUILDER.fromErrorCode(errorCode);
	}

	/**
	 * Synchronized, so one executor runs at most one request at a time while the caller blocks in
	 * blockingGet.
	 */
	public synchronized ApiResult execute(ApiRequest request) {
		Objects.requireNonNull(request);
		Request apiRequest = buildRequest(request);

		// The failure log sits before the parse step, so it covers client lookup and transport
		// errors but not exceptions from parseResponse, which onErrorReturn still turns into error
		// results that the final log records.
		Object result = Single.fromCallable(() -> getHttpClient())
			.flatMap(client -> Single.create(new RequestEmitter(apiRequest, (OkHttpClient) client)))
			.doOnSuccess(response -> NetworkLogHelper.INSTANCE.logResponse(request, apiRequest, (Response) response))
			.doOnError(error -> NetworkLogHelper.INSTANCE.logRequestFailure(request, apiRequest, (Throwable) error))
			.map(response -> request.parseResponse((Response) response))
			.onErrorReturn(error -> toErrorResult((Throwable) error))
			.doOnSuccess(parsed -> NetworkLogHelper.INSTANCE.logRequestResult(request, (ApiResult) parsed))
			.blockingGet();

		Objects.requireNonNull(result);
		return (ApiResult) result;
	}

	public interface ExecutorCreator {
		MdmRequestExecutor create(javax.inject.Provider monitor);
	}

}
