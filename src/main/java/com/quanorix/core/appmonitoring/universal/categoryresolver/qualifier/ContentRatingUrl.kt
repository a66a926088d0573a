/*
 * Runtime-retained javax.inject qualifier that separates injected values annotated with
 * ContentRatingUrl.
 */
package com.quanorix.core.appmonitoring.universal.categoryresolver.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ContentRatingUrl
