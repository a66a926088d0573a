/*
 * Runtime-visible annotation for types that carries a single int value, readable through
 * reflection.
 */
package com.quanorix.commontools.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@SuppressWarnings("javadoc")
public @interface Module {
	int value();
}
