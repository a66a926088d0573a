/*
 * Names the stages of a version check, from running to an update being ready.
 */
package com.quanorix.commoncore.common.entities;

public enum VersionCheckState {

	IN_PROGRESS(),
	UP_TO_DATE(),
	NEW_VERSION_AVAILABLE_ON_ESET_SERVER(),
	NEW_VERSION_DOWNLOADING(),
	NEW_VERSION_READY_TO_UPDATE();
}
