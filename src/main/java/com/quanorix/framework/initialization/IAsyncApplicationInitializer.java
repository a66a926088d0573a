/*
 * Adds an initialization variant that delivers its Result through an AsyncResult.
 */
package com.quanorix.framework.initialization;

import com.quanorix.framework.observable.AsyncResult;

public interface IAsyncApplicationInitializer extends IApplicationInitializer {

  AsyncResult<Result> initializeAsync();

}
