package com.quanorix.framework.initialization;

/**
 * Interface for application initializer.
 * Concrete implementation of this interface is specified in string resources.
 */
public interface IApplicationInitializer {

  /**
   * Default result which indicates that initialization was successful.
   */
  Result RESULT_SUCCESS = new Result();

  /**
   * Starts the initialization of the application.
   * @return Object indicating result of initialization.
   */
  Result initialize();

  /**
   * Indicates app needs to be restarted to finish initialization.
   * @return true if app needs to be restarted.
   */
  boolean shouldRestartApp();

  /**
   * A result is successful exactly when it holds no throwable, so passing null to the public
   * constructor also gives a successful result.
   */
  class Result {

    /**
     * Public and mutable: assigning it changes isSuccess() for every holder, including the shared
     * RESULT_SUCCESS.
     */
    public Throwable m_throwable;

    /**
     * Creates successful result.
     */
    private Result() {
      // Use default result
    }

    /**
     * Creates unsuccessful result.
     * @param throwable initialization error.
     */
    public Result(Throwable throwable) {
      m_throwable = throwable;
    }

    /**
     * Checks whether result is successful or not.
     * @return true if result is successful.
     */
    public boolean isSuccess() {
      return m_throwable == null;
    }

    /**
     * Returns throwable encountered during the initialization.
     * @return throwable encountered during the initialization.
     */
    public Throwable getThrowable() {
      return m_throwable;
    }

  }

}
