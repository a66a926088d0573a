package com.quanorix.next.feature.charon.hilt.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the directory containing Charon reports
 */

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface CharonReportsDirectory {
}
