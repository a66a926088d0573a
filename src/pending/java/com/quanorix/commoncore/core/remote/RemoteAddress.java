package com.quanorix.commoncore.core.remote;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.RemoteAddressType;

/**
 * Adresa
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteAddress {
	/**
	 * Typ adresy
	 * 
	 * @return the address type
	 */
	RemoteAddressType value();

}
