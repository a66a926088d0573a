/*
 * Tile controller whose shown status follows a cacheable status event set with setStatusEvent.
 * That event must be set before onAttachToFragment. On attach it registers as an event handler,
 * binds the TILE_STATUS_CHANGED handler at runtime to that event and shows the event's last cached
 * data. Without an event the tile shows WITHOUT_STATUS. setEnabled switches handling of the event
 * on or off, then either replays the last data or shows TURNED_OFF. An application reload
 * registers the handlers again.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.fragments.TileFragment;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;

public class StatusTileController extends TileController implements IEventHandler
{
	/**
	 * Null means the tile has no status source; attach and setEnabled then skip all event work.
	 */
	public CacheableEventCodeItem<TileStatus> m_statusEvent;

	public StatusTileController()
	{
	}

	@Override
	public void onApplicationReload()
	{
		registerHandlers();
	}

	/**
	 * allows dynamic loading of the tile
	 */
	@Override
	public void onAttachToFragment(final TileFragment fragment)
	{
		// The base attach sets WITHOUT_STATUS and the click listener first, so the status set
		// below replaces it.
		super.onAttachToFragment(fragment);

		if (m_statusEvent != null)
		{
			registerHandlers();

			// Showing the last cached data gives the tile its current status at once instead of
			// waiting for the next event.
			getFragment().setTileStatus(CommandHelper.getLastEventData(m_statusEvent));
		}
		else
		{
			getFragment().setTileStatus(TileStatus.WITHOUT_STATUS);
		}
	}

	@Handler(declaredIn = GuiEventCode.class, key = "TILE_STATUS_CHANGED")
	public void onModuleStatusChanged(final TileStatus eventData)
	{
		getFragment().setTileStatus(eventData);
	}

	public final void registerHandlers()
	{
		CommandHelper.registerEventHandler(this);

		if (m_statusEvent != null)
		{
			// This runtime binding ties the handler keyed to TILE_STATUS_CHANGED to this tile's
			// own m_statusEvent.
			CommandHelper.registerRuntimeHandler(this, GuiEventCode.TILE_STATUS_CHANGED, m_statusEvent);
		}
	}

	public void setEnabled(final boolean enabled)
	{
		// Without a status event setEnabled has no effect, not even showing TURNED_OFF.
		if (m_statusEvent != null)
		{
			CommandHelper.setCommandHandlingActive(this, m_statusEvent, enabled);

			if (enabled)
			{
				// Replaying the last cached status replaces the TURNED_OFF shown while the tile
				// was disabled.
				onModuleStatusChanged(CommandHelper.getLastEventData(m_statusEvent));
			}
			else
			{
				getFragment().setTileStatus(TileStatus.TURNED_OFF);
			}
		}
	}

	public void setStatusEvent(final CacheableEventCodeItem<TileStatus> statusEvent)
	{
		m_statusEvent = statusEvent;
	}
}
