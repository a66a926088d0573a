/*
 * Builds a form POST to /devicecode carrying client, scope and device fields, and turns the JSON
 * reply into a DeviceCodeResult. parseResponse sends successful bodies through parseDeviceCode and
 * maps other statuses by their code. Parsing fixes the expiry as an absolute local time at the
 * moment the reply is read.
 */
package app.devicecode;

import static java.util.Objects.requireNonNull;

import app.enrollment2.DeviceInfo;

import app.charsets.h0_2;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

import java.time.LocalDateTime;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

import org.json.JSONObject;

public final class DeviceCodeRequest implements ApiRequest {
	public final DeviceInfo deviceInfo;
	public final HttpUrl endpoint;

	public DeviceCodeRequest(DeviceInfo deviceInfo, HttpUrl endpoint) {
		this.deviceInfo = deviceInfo;
		this.endpoint = endpoint;
	}

	@Override public Request.Builder getMessage() {
		// client_id, scope, and the manufacturer, model and OS version fields are always sent.
		FormBody.Builder metadata = new FormBody.Builder(null)
			.add("client_id", "YOUR_CLIENT_ID")
			.add("scope", "mdm_enrollment")
			.add("device_manufacturer", deviceInfo.getManufacturer())
			.add("device_model", deviceInfo.getModel())
			.add("device_os_version", deviceInfo.getOperatingSystem());

		// device_imei is included only when h0_2.x0 returns false for the IMEI value.
		if (!h0_2.x0(deviceInfo.getImei())) { metadata.add("device_imei", deviceInfo.getImei()); }

		// Only the scheme and host come from the endpoint. Its port and any path are dropped, so
		// the request goes to the scheme's default port at /devicecode.
		HttpUrl url = new HttpUrl.Builder()
			.scheme(endpoint.scheme())
			.host(endpoint.host())
			.encodedPath("/devicecode")
			.build();

		return new Request.Builder()
			.url(url)
			.post(metadata.build());
	}

	@Override public ApiResult parseResponse(Response response) {
		// Any 2xx status counts as success; a missing body then throws NullPointerException from
		// requireNonNull.
		if (response.isSuccessful()) {
			return ApiResult.Companion.ofValue(parseDeviceCode(requireNonNull(response.body()).string())); 
		} else {
			return ApiResult.Companion.fromErrorCode(response.code());
		}
	}

	/**
	 * device_code, user_code and expires_in are required, and interval defaults to 5. For example,
	 * expires_in 600 read at 10:00:00 gives validUntil 10:10:00 on the local clock.
	 */
	public DeviceCodeResult parseDeviceCode(String content) {
		try {
			JSONObject json = new JSONObject(content);
			return new DeviceCodeResult(
				requireNonNull(json.getString("device_code")),
				requireNonNull(json.getString("user_code")),
				requireNonNull(LocalDateTime.now().plusSeconds(json.getInt("expires_in"))),
				json.optInt("interval", 5));
		} catch (Throwable ex) {
			// sneakyThrow always throws, so this throw never runs; it only lets the catch block
			// end without a return.
			throw sneakyThrow(ex);
		}
	}

	// Rethrows the original exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Value object for a parsed device code; equals compares all four fields null-safely.
	 */
	public final static class DeviceCodeResult {
		public final String deviceCode;
		public final String userCode;
		public final LocalDateTime validUntil;
		public final int intervalInSeconds;

		public DeviceCodeResult(String deviceCode, String userCode, LocalDateTime validUntil, int intervalInSeconds) {
			this.deviceCode = deviceCode;
			this.userCode = userCode;
			this.validUntil = validUntil;
			this.intervalInSeconds = intervalInSeconds;
		}

		public String getDeviceCode() { return deviceCode; }
		public String getUserCode() { return userCode; }
		public LocalDateTime getValidUntil() { return validUntil; }
		public int getIntervalInSeconds() { return intervalInSeconds; }

		@Override public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof DeviceCodeResult)) return false;

			DeviceCodeResult that = (DeviceCodeResult) other;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceCode, that.deviceCode)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userCode, that.userCode)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(this.validUntil, that.validUntil)) return false;
			return this.intervalInSeconds == that.intervalInSeconds;
		}

		@Override public int hashCode() {
			int result = deviceCode.hashCode();
			result = 31 * result + userCode.hashCode();
			result = 31 * result + validUntil.hashCode();
			return 31 * result + Integer.hashCode(intervalInSeconds);
		}

		@Override public String toString() {
			return "Result("
				+ "deviceCode=" + this.deviceCode + ", "
				+ "userCode=" + this.userCode + ", "
				+ "validUntil=" + this.validUntil + ", "
				+ "intervalInSeconds=" + this.intervalInSeconds
				+ ")";
		}
	}

	/**
	 * Shared empty Companion instance; the marker constructor just delegates to the no-argument
	 * one.
	 */
	public static final Companion COMPANION = new Companion(null);

	public final static class Companion {
		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) { this(); }

		public Companion() { }
	}
}
