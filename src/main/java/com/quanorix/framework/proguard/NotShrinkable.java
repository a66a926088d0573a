package com.quanorix.framework.proguard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker interface which denotes, that annotated class / method will be kept in
 * intermediate file and won't be shrinked / optimized during compilation.
 */
@Retention(RetentionPolicy.CLASS)
@Target({
		// CLASS retention keeps the annotation in class files for build tools, but reflection
		// cannot see it at runtime.
		ElementType.METHOD,
		ElementType.CONSTRUCTOR,
		ElementType.TYPE })
public @interface NotShrinkable {

}
