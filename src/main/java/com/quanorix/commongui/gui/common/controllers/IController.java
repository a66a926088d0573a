/*
 * Contract for controllers exposing a single destroy operation.
 */
package com.quanorix.commongui.gui.common.controllers;

public interface IController {
	void destroy();
}
