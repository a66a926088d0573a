package com.quanorix.commoncore.core.remote;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.RemoteCommandCode;

/**
 * Kód komunikačného komplu
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteCode {

	/**
	 * Kód
	 * 
	 * @return code
	 */
	RemoteCommandCode value();
}
