/*
 * Carries the outcome of an API call as an optional value plus an integer error code, where 0
 * marks success. Results are built through the shared BUILDER, so callers never pick the success
 * code by hand.
 */
package mdm.tls;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiResult {
	public static final ApiResult.ApiResultBuilder BUILDER = new ApiResult.ApiResultBuilder((DefaultConstructorMarker) null);
	public final Object value;
	public final int errorCode;

	public ApiResult(
		Object value,
		int errorCode
	) {
		this.value = value;
		this.errorCode = errorCode;
	}

	public final Object getValue() {
		return this.value;
	}

	public final int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * A success can still lack a value: empty() gives isSuccess() true but hasValue() false.
	 */
	public final boolean hasValue() {
		return this.value != null;
	}

	public final boolean isFailure() {
		return !this.isSuccess();
	}

	public final boolean isSuccess() {
		return this.errorCode == 0;
	}

	public static final class ApiResultBuilder {
		public ApiResultBuilder() {
		}

		public ApiResultBuilder(DefaultConstructorMarker constructorMarker) {
			this();
		}


		public final ApiResult ofValue(Object value) {
			return new ApiResult(value, 0);
		}

		public final ApiResult empty() {
			return new ApiResult((Object) null, 0);
		}

		/**
		 * Rejects 0 because that code would read as success; fromErrorCode(2) gives a failure with
		 * no value, while fromErrorCode(0) throws.
		 */
		public final ApiResult fromErrorCode(int errorCode) {
			if (errorCode != 0) {
				return new ApiResult((Object) null, errorCode);
			}
			throw new IllegalArgumentException("error code must be different form 0");
		}
	}
}
