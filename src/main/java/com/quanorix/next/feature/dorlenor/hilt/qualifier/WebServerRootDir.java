package com.quanorix.next.feature.dorlenor.hilt.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the root directory the diagnostic web server serves
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface WebServerRootDir {
}
