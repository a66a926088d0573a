/*
 * Lets an implementer state the access right required to use it.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.utilities.AccessRight;

public interface IRestrictedAccess {
	AccessRight getRequiredAccessRight();
}
