package com.quanorix.framework.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Conditions under which a Handler method is used.
 */
public interface HandlerCondition {

	/**
	 * The handler is used when the condition of the given type holds for key, or for any of anyOf.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	@interface Simple {

		Class<?> type();

		String key() default "";

		String[] anyOf() default {};
	}
}
