/*
 * Queues commands and hands them to the ModulesManager one at a time on the UI thread. Each add or
 * enable call asks scheduleDispatch to post a callback, and each callback dispatches the head
 * command and then schedules again. Nothing is dispatched until enableDispatching is called, and
 * dispatch stops once the component is destroyed.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.components.DestroyableComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventsPostingQueue extends DestroyableComponent
{
	public List<Command> m_queue = new ArrayList<>();
	public boolean m_dispatchingEnabled;
	/**
	 * True while a posted callback has not yet run, so at most one callback is pending at a time.
	 */
	public boolean m_dispatchScheduled;
	public ModulesManager m_eventDispatcher;


	public EventsPostingQueue(ModulesManager eventDispatcher)
	{
		m_eventDispatcher = eventDispatcher;
	}

	public void add(Command event)
	{
		m_queue.add(event);

		scheduleDispatch();
	}

	/**
	 * Equal commands are removed first, so the command ends up in the queue once, at the tail.
	 */
	public void addUnique(Command event)
	{
		remove(event);
		add(event);

		scheduleDispatch();
	}

	public final void dispatchScheduledEvent()
	{
		if (isEventReadyToDispatch())
		{
			Command event = m_queue.remove(0);
			m_eventDispatcher.dispatchCommand(event);
		}
	}

	public void enableDispatching()
	{
		m_dispatchingEnabled = true;

		scheduleDispatch();
	}

	public final boolean isEventReadyToDispatch()
	{
		return this.isAlive() && m_dispatchingEnabled && !m_queue.isEmpty();
	}

	@Override
	public void onComponentDestroy()
	{
		super.onComponentDestroy();

		m_queue.clear();
		m_dispatchingEnabled = false;
	}

	/**
	 * Two commands match when their codes are equal and their params are either both null or equal
	 * by equals.
	 */
	public final void remove(Command commandToRemove)
	{
		Iterator<Command> iterator = m_queue.iterator();
		while (iterator.hasNext())
		{
			Command command = iterator.next();
			if (command.getCode() == commandToRemove.getCode())
			{
				if ((command.getParams() == null && commandToRemove.getParams() == null) ||
						(command.getParams() != null && command.getParams().equals(commandToRemove.getParams())))
				{
					iterator.remove();
				}
			}
		}
	}

	public final void scheduleDispatch()
	{
		if (!m_dispatchScheduled && isEventReadyToDispatch())
		{
			m_dispatchScheduled = true;

			UiThreadHandler.getInstance().post(() -> {
				dispatchScheduledEvent();

				// The flag is cleared before rescheduling; otherwise the next scheduleDispatch
				// call would see it still set and the queue would stop draining.
				m_dispatchScheduled = false;

				scheduleDispatch();
			});
		}
	}
}
