/*
 * Declares direct command codes for the audit issue count and for per-feature operations, each
 * typed by parameter and result. Every feature command takes a QuavaVikFeature as its parameter,
 * so one code serves all features and the argument picks the target. The nested Key interface
 * extends the common tools Key, which adds these IDs to the inherited ones.
 */
package com.quanorix.securityauditcore.common;

import com.quanorix.framework.commands.DirectCmdCodeFactory;
import com.quanorix.framework.commands.DirectCmdCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;

/**
 * Application direct command codes.
 */
public class DirectCmdCode extends com.quanorix.commontools.common.DirectCmdCode {

	/**
	 * Takes nothing and returns the count as an Integer.
	 */
	public static final DirectCmdCodeItem<NoData, Integer> AUDIT_GET_ISSUES_COUNT = DirectCmdCodeFactory.newCodeNoParams(Key.AUDIT_GET_ISSUES_COUNT, Integer.class);

	public static final DirectCmdCodeItem<QuavaVikFeature, Boolean> AUDIT_GET_FEATURE_ACTIVE = DirectCmdCodeFactory.newCode(Key.AUDIT_GET_FEATURE_ACTIVE, QuavaVikFeature.class,
			Boolean.class);

	/**
	 * Activation and deactivation return NoData, so a caller that needs the resulting state must
	 * ask for it with AUDIT_GET_FEATURE_ACTIVE.
	 */
	public static final DirectCmdCodeItem<QuavaVikFeature, NoData> AUDIT_ACTIVATE_FEATURE = DirectCmdCodeFactory.newCodeNoResult(Key.AUDIT_ACTIVATE_FEATURE, QuavaVikFeature.class);

	public static final DirectCmdCodeItem<QuavaVikFeature, NoData> AUDIT_DEACTIVATE_FEATURE = DirectCmdCodeFactory.newCodeNoResult(Key.AUDIT_DEACTIVATE_FEATURE, QuavaVikFeature.class);

	/**
	 * The result is typed as the IQuavaVikFeatureStatus interface, so callers read the status
	 * only through that interface.
	 */
	public static final DirectCmdCodeItem<QuavaVikFeature, IQuavaVikFeatureStatus> AUDIT_GET_FEATURE_STATUS = DirectCmdCodeFactory.newCode(Key.AUDIT_GET_FEATURE_STATUS, QuavaVikFeature.class,
			IQuavaVikFeatureStatus.class);

	public static final DirectCmdCodeItem<QuavaVikFeature, Boolean> AUDIT_IS_FEATURE_SUPPORTED = DirectCmdCodeFactory.newCode(Key.AUDIT_IS_FEATURE_SUPPORTED, QuavaVikFeature.class,
			Boolean.class);

	/**
	 * Direct command IDs.
	 */
	public static interface Key extends com.quanorix.commontools.common.DirectCmdCode.Key {

		/**
		 * Each ID equals the name of the DirectCmdCode field that refers to it.
		 */
		public static final String AUDIT_GET_ISSUES_COUNT = "AUDIT_GET_ISSUES_COUNT";

		public static final String AUDIT_GET_FEATURE_ACTIVE = "AUDIT_GET_FEATURE_ACTIVE";

		public static final String AUDIT_ACTIVATE_FEATURE = "AUDIT_ACTIVATE_FEATURE";

		public static final String AUDIT_DEACTIVATE_FEATURE = "AUDIT_DEACTIVATE_FEATURE";

		public static final String AUDIT_GET_FEATURE_STATUS = "AUDIT_GET_FEATURE_STATUS";

		public static final String AUDIT_IS_FEATURE_SUPPORTED = "AUDIT_IS_FEATURE_SUPPORTED";
	}
}
