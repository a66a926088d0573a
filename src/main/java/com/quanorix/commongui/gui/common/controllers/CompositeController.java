/*
 * Base for controllers that own child controllers: addChildController collects them, and destroy
 * tears them down at most once, together with the event handler registration when the subclass is
 * an IEventHandler.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class CompositeController implements IController {

	public LinkedList<IController> m_childControllers = new LinkedList<>();
	public boolean m_destroyed = false;

	public void addChildController(IController controller) {
		m_childControllers.add(controller);
	}

	@Override
	public final void destroy() {
		// The flag turns repeated destroy calls into no-ops, so children are never destroyed twice
		// through this controller.
		if (!m_destroyed) {
			m_destroyed = true;
			onDestroy();
		}
	}

	public Iterator<IController> getChildsIterator () {
		return m_childControllers.iterator();
	}

	/**
	 * Subclasses overriding this must call super, as ContainerController does, or the children
	 * stay alive and the handler stays registered.
	 */
	public void onDestroy() {
		removeAllChilds();
		if (this instanceof IEventHandler) {
			CommandHelper.releaseEventHandler((IEventHandler)this);
		}
	}

	public void removeAllChilds(){
		Iterator<IController> iterator = m_childControllers.iterator();

		while (iterator.hasNext()) {
			IController  childController = iterator.next();
			childController.destroy();
			// Removing through the iterator avoids a ConcurrentModificationException; if a child's
			// destroy throws, that child and the ones after it stay in the list.
			iterator.remove();
		}
	}
}
