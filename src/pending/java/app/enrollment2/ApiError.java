package app.enrollment2;

import java.util.Objects;

import server.ServerError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an API error. Possible errors are:
 * <ul>
 *   <li>ApiError::ErrorWithDetail</li>
 *   <li>ApiError::ErrorGeneric</li>
 *   <li>ApiError::UnknownError</li>
 * </ul>
 */
public abstract class ApiError {
  /**
   * Shared factory, created in the static block at the end of the class.
   */
  public static final ApiError.ApiErrorFactory factory;

  /**
   * The marker argument is ignored. Subclasses pass null.
   */
  public ApiError(DefaultConstructorMarker marker) {
    this();
  }

  public ApiError() {}

  /**
   * Creates new ApiError based on integer value or server error object
   * @property serverError server error object
   * @property errorCode integer error code
   */
  public static final class ApiErrorFactory {
    public ApiErrorFactory(DefaultConstructorMarker marker) {
      this();
    }

    public ApiErrorFactory() {}

    /**
     * A nonzero errorCode always wins. For example, create(anyError, 404) gives ErrorGeneric(404),
     * and serverError is only looked at when the code is 0.
     */
    public final ApiError create(ServerError serverError, int errorCode) {
      if (errorCode != 0) {
        return new ApiError.ErrorGeneric(errorCode);
      }
      // This is an identity comparison, so an equal but distinct object falls through to
      // ErrorWithDetail.
      if (ServerError.Companion.getUnknown() == serverError) {
        return ApiError.UnknownError.instance;
      }
      // With code 0, a null serverError that does not match the unknown instance throws
      // NullPointerException here.
      return new ApiError.ErrorWithDetail(Objects.requireNonNull(serverError));
    
    }

    // Default-argument bridge: bit 2 of mask resets errorCode to 0
    public static ApiError createWithDefaults(ApiError.ApiErrorFactory target, ServerError serverError, int errorCode, int mask, Object marker) {
      // A mask of 2 or 3 resets the code and a mask of 1 keeps it. The marker is never read.
      if ((mask & 2) != 0) {
        errorCode = 0;
      }
      return target.create(serverError, errorCode);
    }
  }

  /**
   * Error carrying a server error object
   * @property serverError server error object
   */
  public static final class ErrorGeneric extends ApiError {
    public final int errorCode;

    /**
     * Only the integer code is stored. Equality and hash depend on it alone.
     */
    public ErrorGeneric(int errorCode) {
      super(null);
      
      this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ApiError.ErrorGeneric)) return false;
      ApiError.ErrorGeneric that = (ApiError.ErrorGeneric) other;
      
      if (this.errorCode != that.errorCode) return false;
      
      return true;
    }

    @Override
    public int hashCode() {
      var result = 0;
      result = 31 * result + Integer.hashCode(this.errorCode);
      return result;
    }

    @Override
    public String toString() {
      return "ErrorGeneric(errorCode=" + this.errorCode + ')';
    }
  }

  /**
   * Error carrying a server error object
   * @property serverError server error object
   */
  public static final class ErrorWithDetail extends ApiError {
    public final ServerError serverError;

    public ErrorWithDetail(ServerError serverError) {
      serverError.getClass();
      
      this.serverError = serverError;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ApiError.ErrorWithDetail)) return false;
      ApiError.ErrorWithDetail that = (ApiError.ErrorWithDetail) other;
      
      if (!Intrinsics.areEqual(this.serverError, that.serverError)) return false;
      
      return true;
    }

    @Override
    public int hashCode() {
      var result = 0;
      result = 31 * result + this.serverError.hashCode();
      return result;
    }

    @Override
    public String toString() {
      return "ErrorWithDetail(serverError=" + this.serverError + ')';
    }
  }

  /**
   * Error used when the server error is the unknown server error instance
   */
  public static final class UnknownError extends ApiError {
    /**
     * Single shared instance. The class has no equals override, so instances compare by identity.
     */
    public static final ApiError.UnknownError instance = new ApiError.UnknownError();

    public UnknownError() {
      super(null);
    }
  }

  static {
    factory = new ApiError.ApiErrorFactory(null);
  }
}
