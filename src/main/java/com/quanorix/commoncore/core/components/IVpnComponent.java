/*
 * Contract for switching the VPN on or off and for handing it pending domains and the active
 * browser.
 */
package com.quanorix.commoncore.core.components;

import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;

import java.util.List;

public interface IVpnComponent {
	void setVpnEnabled(boolean isEnabled);

	void setPendingDomains(List<String> pendingDomains);

	void setActiveBrowser(BrowserEntity browser);
}
