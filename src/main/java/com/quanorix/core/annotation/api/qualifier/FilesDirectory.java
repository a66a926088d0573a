package com.quanorix.core.annotation.api.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the application's files directory
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface FilesDirectory {
}
