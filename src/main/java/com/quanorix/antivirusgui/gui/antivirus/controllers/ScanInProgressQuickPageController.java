/*
 * Scan progress page variant that navigates back instead of opening the antivirus main page.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

public class ScanInProgressQuickPageController extends ScanInProgressPageController {
	@Override
	public void navigateToAntivirusMainPage() {
		navigateBack();
	}
}
