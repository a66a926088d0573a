package com.quanorix.commontools.common;

/**
 * Statuses available for individual application components.
 * It is an extension of TileStatus by UNDEFINED state.
 *
 * The exact meaning of statuses, including UNDEFINED, depends on the component.
 */
public enum ItemStatus {
	/**
	 * Module status was not yet resolved.
	 */
	UNDEFINED,

    /**
     * Component requires user's attention.
     */
	ATTENTION_REQUIRED,

    /**
     * Component represents an active security risk.
     */
	SECURITY_RISK,

    /**
     * Component is providing information only (e.g. new update is available).
     */
	INFORMATION,

	/**
	 * Component is up-to-date and there is no problem.
	 */
	NORMAL,

	/**
	 * The component does not have any status information.
	 */
	NONE;
}
