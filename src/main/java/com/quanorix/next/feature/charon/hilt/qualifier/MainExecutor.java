package com.quanorix.next.feature.charon.hilt.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for an executor that runs tasks on the main thread
 */

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface MainExecutor {
}
