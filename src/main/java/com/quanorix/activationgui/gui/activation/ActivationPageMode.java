package com.quanorix.activationgui.gui.activation;

public enum ActivationPageMode {
	/**
	 * Start activation for new client
	 */
	STARTUP,
	/**
	 * Update license for existing client
	 */
	LICENSE,
	/**
	 * Start direct purchase flow.
	 */
	BUY,
	/**
	 * Activate after expire
	 */
	AFTER_EXPIRE,
	EXPORT_LICENSE,
	/**
	 * The factory shows the completion page here but adds no resync.
	 */
	INLINE_ACTIVATION,
	STANDALONE_ACTIVATION,
}
