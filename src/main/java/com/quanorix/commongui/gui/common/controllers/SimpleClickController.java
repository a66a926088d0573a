/*
 * Forwards clicks from a SimpleClickFragment to one optional OnClickListener and tears the
 * controller down once. Button clicks arrive through onFragmentClick and go on to the listener
 * with the button id as the parameter, together with this controller as the sender. destroy runs
 * onDestroy at most once. onDestroy destroys the fragment that the subclass returns from
 * getFragment, releases the controller from event handling if it implements IEventHandler, and
 * drops the listener.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

public abstract class SimpleClickController implements IController, SimpleClickFragment.OnFragmentClickListener
{
	public boolean m_destroyed;
	public OnClickListener m_clickListener;

	public SimpleClickController()
	{
		m_destroyed = false;
	}

	@Override
	public final void destroy()
	{
		// The flag is set before onDestroy runs, so a second destroy call, even one made from
		// inside onDestroy, returns without doing anything.
		if (!m_destroyed)
		{
			m_destroyed = true;
			onDestroy();
		}
	}

	public void onClick(final Object param)
	{
		if (m_clickListener != null)
		{
			// The controller passes itself as sender, so one listener can tell apart several
			// controllers that share it.
			m_clickListener.onClick(this, param);			
		}
	}

	public void onDestroy()
	{
		SimpleClickFragment fragment = getFragment();
		if (fragment != null)
		{
			fragment.destroy();
		}

		// Only subclasses that register as event handlers, such as StatusTileController, need
		// releasing here.
		if (this instanceof IEventHandler)
		{
			CommandHelper.releaseEventHandler((IEventHandler)this);
		}

		// With the listener cleared, any later onClick or onPremiumFeatureClick does nothing.
		m_clickListener = null;
	}

	@Override
	public void onFragmentClick(int buttonId)
	{
		// The int button id is boxed to an Integer and becomes the listener's param.
		onClick(buttonId);
	}

	@Override
	public void onPremiumFeatureClick()
	{
		if (m_clickListener != null)
		{
			m_clickListener.onPremiumFeatureClick();
		}
	}

	public void setOnClickListener(final OnClickListener listener)
	{
		m_clickListener = listener;
	}

	public abstract SimpleClickFragment getFragment();

	public interface OnClickListener
	{
		void onClick(IController sender, Object param);

		void onPremiumFeatureClick();
	}
}
