package com.quanorix.commontools.common.entities;

/**
 * SessionState - User session states.
 *
 */
public enum SessionState {
	/**
	 * Only ACTIVE exposes the stored access level; other states fall back to EVERYONE.
	 */
	INACTIVE,
	INTERRUPTED,
	ACTIVE;
}
