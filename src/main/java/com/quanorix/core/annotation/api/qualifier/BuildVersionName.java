package com.quanorix.core.annotation.api.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the version name of the application build
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface BuildVersionName {
}
