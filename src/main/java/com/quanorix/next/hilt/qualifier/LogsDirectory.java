package com.quanorix.next.hilt.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the directory of the application's logs
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface LogsDirectory {
}
