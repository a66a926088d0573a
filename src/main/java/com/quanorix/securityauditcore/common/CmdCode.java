/*
 * Declares the typed command codes of the security audit module. Each constant pairs a string ID
 * from the nested Key interface with a parameter type and a result type, and NoData fills either
 * side when a command takes or returns nothing. The class and its Key interface extend the common
 * core versions, so the inherited codes and these codes are reached through one type. List and Set
 * are used raw, which is why raw-type warnings are suppressed, and the element types are not
 * carried by the code.
 */
package com.quanorix.securityauditcore.common;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;
import java.util.Set;

/**
 * Application command codes.
 */
@SuppressWarnings("rawtypes")
public class CmdCode extends com.quanorix.commoncore.common.CmdCode {

	/**
	 * Takes no parameter and answers with a raw List, so callers must cast its elements
	 * themselves.
	 */
	public static final CmdCodeItem<NoData, List> GET_AUDIT_CATEGORIES_INFO = CmdCodeFactory.newCodeNoParams(Key.GET_AUDIT_CATEGORIES_INFO, List.class);

	/**
	 * The Integer is the parameter and a raw List comes back; newCode is the only factory in this
	 * class that is given both types.
	 */
	public static final CmdCodeItem<Integer, List> GET_AUDIT_APPS_BY_PERMISSION = CmdCodeFactory.newCode(Key.GET_AUDIT_APPS_BY_PERMISSION, Integer.class, List.class);

	public static final CmdCodeItem<NoData, Boolean> HAS_AUDIT_UNRESOLVED_APPLICATIONS = CmdCodeFactory.newCodeNoParams(Key.HAS_AUDIT_UNRESOLVED_APPLICATIONS, Boolean.class);

	/**
	 * newCodeNoResult fixes the result side to NoData, so the Integer is only sent and nothing is
	 * returned.
	 */
	public static final CmdCodeItem<Integer, NoData> RESOLVE_PERMISSION_CATEGORY = CmdCodeFactory.newCodeNoResult(Key.RESOLVE_PERMISSION_CATEGORY, Integer.class);

	// package name of resolved application
	public static final CmdCodeItem<String, NoData> RESOLVE_APPLICATION_PERMISSIONS = CmdCodeFactory.newCodeNoResult(Key.RESOLVE_APPLICATION_PERMISSIONS, String.class);

	public static final CmdCodeItem<Boolean, NoData> APP_AUDIT_SET_ACTIVE = CmdCodeFactory.newCodeNoResult(Key.APP_AUDIT_SET_ACTIVE, Boolean.class);

	public static final CmdCodeItem<Boolean, NoData> DEVICE_AUDIT_SET_ACTIVE = CmdCodeFactory.newCodeNoResult(Key.DEVICE_AUDIT_SET_ACTIVE, Boolean.class);

	// Device audit services API
	public static final CmdCodeItem<NoData, Boolean> DEVICE_AUDIT_IS_ACTIVE = CmdCodeFactory.newCodeNoParams(Key.DEVICE_AUDIT_IS_ACTIVE, Boolean.class);

	public static final CmdCodeItem<NoData, Set> DEVICE_AUDIT_GET_FEATURES = CmdCodeFactory.newCodeNoParams(Key.DEVICE_AUDIT_GET_FEATURES, Set.class);

	/**
	 * Given only its key, this code has NoData on both sides, so it neither takes nor returns a
	 * value.
	 */
	public static final CmdCodeItem<NoData, NoData> DEVICE_AUDIT_REFRESH_FEATURES = CmdCodeFactory.newCodeNoParams(Key.DEVICE_AUDIT_REFRESH_FEATURES);

	/**
	 * Enabled for device audit store
	 */
	public static final CmdCodeItem<NoData, Boolean> DEVICE_AUDIT_IS_ENABLED = CmdCodeFactory.newCodeNoParams(Key.DEVICE_AUDIT_IS_ENABLED, Boolean.class);

	/**
	 * Enabled for APP audit store
	 */
	public static final CmdCodeItem<NoData, Boolean> APP_AUDIT_IS_ENABLED = CmdCodeFactory.newCodeNoParams(Key.APP_AUDIT_IS_ENABLED, Boolean.class);

	/**
	 * Command IDs.
	 */
	public static interface Key extends com.quanorix.commoncore.common.CmdCode.Key {

		/**
		 * Each ID string spells the name of the CmdCode field that uses it, so a new code needs
		 * its field and its Key entry added together.
		 */
		public static final String GET_AUDIT_CATEGORIES_INFO = "GET_AUDIT_CATEGORIES_INFO";
		public static final String GET_AUDIT_APPS_BY_PERMISSION = "GET_AUDIT_APPS_BY_PERMISSION";
		public static final String HAS_AUDIT_UNRESOLVED_APPLICATIONS = "HAS_AUDIT_UNRESOLVED_APPLICATIONS";
		public static final String RESOLVE_PERMISSION_CATEGORY = "RESOLVE_PERMISSION_CATEGORY";
		public static final String RESOLVE_APPLICATION_PERMISSIONS = "RESOLVE_APPLICATION_PERMISSIONS";

		public static final String DEVICE_AUDIT_IS_ACTIVE = "DEVICE_AUDIT_IS_ACTIVE";
		public static final String DEVICE_AUDIT_GET_FEATURES = "DEVICE_AUDIT_GET_FEATURES";
		public static final String DEVICE_AUDIT_REFRESH_FEATURES = "DEVICE_AUDIT_REFRESH_FEATURES";
		public static final String DEVICE_AUDIT_IS_ENABLED = "DEVICE_AUDIT_IS_ENABLED";
		public static final String APP_AUDIT_IS_ENABLED = "APP_AUDIT_IS_ENABLED";
		public static final String APP_AUDIT_SET_ACTIVE = "APP_AUDIT_SET_ACTIVE";
		public static final String DEVICE_AUDIT_SET_ACTIVE = "DEVICE_AUDIT_SET_ACTIVE";
	}
}
