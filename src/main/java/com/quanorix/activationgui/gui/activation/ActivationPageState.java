package com.quanorix.activationgui.gui.activation;

/**
 * Tells whether a step shows a page or runs an activation, either user-selected or forced.
 */
public enum ActivationPageState {
	INNER_PAGE,
	ACTIVATING_SELECTED,
	ACTIVATING_FORCED,
}
