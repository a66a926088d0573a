package com.quanorix.commoncore.core.remote;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.RemoteReplyType;

/**
 * Auxiliary annotation for confirmation
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteReply {
	/**
	 * The confirmation type. It should be used to determine which confirmation
	 * sequence will be wait for
	 * 
	 * @return confirmation type
	 */
	RemoteReplyType value();
}
