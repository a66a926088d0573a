/*
 * Carries out log commands by forwarding them to an ILogProvider. processCommand switches on the
 * descriptor's command, casts its params to the type that command expects, and calls one of the
 * public wrappers. Read commands and the add and update commands then store their outcome back on
 * the same descriptor. Every wrapper calls open() on the provider before its operation, so callers
 * need not open it first. Any exception from a cast or from the provider is logged and turns into
 * a false return instead of propagating.
 */
package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.commoncore.core.logs.ILogProvider;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;
import com.quanorix.commoncore.core.taskworker.tasks.operations.LogTaskOperationDescriptor;
import com.quanorix.logger.Logger;

import java.util.Iterator;
import java.util.List;

public class LogTask extends TaskWithCommands<LogTaskOperationDescriptor>
{
	public ILogProvider m_log;
	
	public LogTask(ILogProvider logProvider)
	{
		super();
		m_log = logProvider;
	}	

	@Override
	public boolean processCommand(LogTaskOperationDescriptor p_commandDescritpor)
	{
		List<ILogItem> items;
		String[] types;
		
		ILogItem logItem;
		Integer id;
		boolean success = true;
		try
		{
			// Unknown commands fall through to default and still return true, with no result set
			// on the descriptor.
			switch (p_commandDescritpor.getCommnad())
			{
				case LOG_GET_ALL:
					// Null params reach the provider as null types, the same call the no-argument
					// getAllLogItems() makes.
					types = (String[]) p_commandDescritpor.getParams();
					items = getAllLogItems(types);
					p_commandDescritpor.setResult(items);
					break;
				case LOG_GET_COUNT:
					p_commandDescritpor.setResult(getLogItemsCount());
					break;
				case LOG_GET_BY_ID:
					// A null Integer here throws on intValue(), which the catch below turns into a
					// false return.
					id = (Integer) p_commandDescritpor.getParams();
					ILogItem item = getLogById(id.intValue());
					p_commandDescritpor.setResult(item);
					break;
				case LOG_ADD:
					logItem = ((ILogItem) p_commandDescritpor.getParams());
					addLogItem(logItem);
					p_commandDescritpor.setResult(logItem);
					break;
				case LOG_UPDATE:
					logItem = ((ILogItem) p_commandDescritpor.getParams());
					updateLogItem(logItem);
					p_commandDescritpor.setResult(logItem);
					break;
				// Both delete commands leave the descriptor's result untouched.
				case LOG_DELETE_ALL:
					deleteAllLogItems();
					break;
				case LOG_DELETE:
					items = (List<ILogItem>) p_commandDescritpor.getParams();
					deleteLogItems(items);
					break;
				default:
					break;
			}
		}
		catch (Exception e)
		{
			Logger.error(LogTask.class, "Processing commands failed with exception", e);
			success = false;
		}
		
		return success;
	}
	
	public void addLogItem(ILogItem item)
	{
		m_log.open();
		m_log.addItem(item);
	}
	
	public void deleteAllLogItems()
	{
		m_log.open();
		m_log.deleteAllItems();
	}
	
	public void deleteLogItems(List<ILogItem> items)
	{
		// A null list is ignored without opening the provider; an empty list opens it but deletes
		// nothing.
		if (items != null)
		{
			m_log.open();
			Iterator<ILogItem> iter = items.iterator();
			while (iter.hasNext())
			{
				ILogItem item = iter.next();
				m_log.deleteItem(item);
			}
		}
	}
	
	public List<ILogItem> getAllLogItems()
	{
		return getAllLogItems(null);
	}
	
	public ILogItem getLogById(int logItemId)
	{
		m_log.open();
		return m_log.getLogById(logItemId);
	}
	
	public int getLogItemsCount()
	{
		m_log.open();
		return m_log.getItemsCount();
	}
	
	public void updateLogItem(ILogItem item)
	{
		m_log.open();
		m_log.updateItem(item);
	}
	
	public List<ILogItem> getAllLogItems(String[] types)
	{
		m_log.open();
		return m_log.getAllItems(types);
	}
}
