/*
 * Action that sends nothing and returns the last data CommandHelper holds for an event code; it
 * ignores the wizard context.
 */
package com.quanorix.commongui.gui.wizard.action;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;

public class LastEventStatusAction<T> implements WizardAction<T>
{
	public CacheableEventCodeItem<T> m_eventCode;
	
	public LastEventStatusAction(CacheableEventCodeItem<T> eventCode)
	{
		m_eventCode = eventCode;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T execute(IWizardExecutionContext context)
	{
		return CommandHelper.getLastEventData(m_eventCode);
	}
}
