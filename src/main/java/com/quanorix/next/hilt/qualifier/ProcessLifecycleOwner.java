package com.quanorix.next.hilt.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the lifecycle owner of the whole application process
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ProcessLifecycleOwner {
}
