/*
 * Antiphishing component variant that needs no lifecycle work. start, stop and the page settings
 * do nothing, and it always reports itself as applicable, built in and active. Only the
 * supported-browser query does work: it delegates to a prescription database service that is
 * looked up from ServiceModulesManager and cached.
 */
package com.quanorix.antiphishingcore.core.components;

import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.BrowserPrescriptionDBService;
import com.quanorix.entity.State;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.observable.IObservable;

import java.util.List;

public class AntiphishingBuiltInComponent
		implements IAntiphishingComponent
{
	public BrowserPrescriptionDBService m_prescriptionDBService;

	public final BrowserPrescriptionDBService getBrowserPrescriptionDBService()
	{
		// Looked up on first use and cached. A null lookup result is looked up again on the next
		// call.
		if (m_prescriptionDBService == null) {
			m_prescriptionDBService = ServiceModulesManager.get(BrowserPrescriptionDBService.class);
		}
		return m_prescriptionDBService;
	}

	@Override
	public void start(List<BrowserEntity> activeBrowsers)
	{
	}

	@Override
	public void stop()
	{
	}

	@Override
	public boolean isApplicable()
	{
		return true;
	}

	@Override
	public boolean isBuiltIn()
	{
		return true;
	}

	@Override
	public boolean isBrowserSupportActive()
	{
		return true;
	}

	@Override
	public void clearTemporarilyAllowedWebPages()
	{
	}

	@Override
	public void setWebPageInspectionEnabled(boolean enable, State reason)
	{
	}

	@Override
	public IObservable<List<BrowserEntity>> getSupportedBrowsersAsync(List<BrowserEntity> runningBrowsers)
	{
		return getBrowserPrescriptionDBService().getBuiltInBrowsersAsync(runningBrowsers);
	}
}
