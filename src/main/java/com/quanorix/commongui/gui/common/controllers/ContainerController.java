/*
 * Hosts one swappable content controller inside a ContainerFragment on behalf of an owning
 * PageController. Loading or attaching new content destroys the current content, stores the new
 * one, hands it to the fragment and then runs finalizeLoading, which passes navigation and the
 * owner's page frame fragment to it. Action and fragment-click events are forwarded to the current
 * content, and destroying the container destroys the content before the composite teardown.
 * setOwnerPage, and setContainerNavigation where navigation is needed, must run before content is
 * loaded.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.commongui.gui.common.fragments.ContainerFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.core.library.Utils;

public class ContainerController extends SimpleClickController implements ActionBarController.OnActionListener {

	public ContainerFragment m_fragment = new ContainerFragment();
	public IContentController m_currentContentController;
	public PageController m_ownerPage;
	public PageController.PageNavigation m_navigation;

	/**
	 * Prepare next controller
	 * @param newContentController - next controller
	 */
	public <T extends IContentController> void attachContent(T newContentController) {
		unloadContent();
		m_currentContentController = newContentController;

		m_fragment.attachContent(newContentController);
		finalizeLoading();
	}

	/**
	 * Needs m_ownerPage and m_currentContentController to be non-null, otherwise
	 * getPageFrameFragment or onAttachToPage throws NullPointerException; PageController content
	 * first gets navigation and onAttachToFragment, then every content gets onAttachToPage.
	 */
	public final void finalizeLoading() {
		if (m_currentContentController instanceof PageController) {
			((PageController) m_currentContentController).setPageNavigation(m_navigation);
			((PageController) m_currentContentController).onAttachToFragment(m_ownerPage.getPageFrameFragment());
		}

		m_currentContentController.onAttachToPage(m_ownerPage.getPageFrameFragment(), this);
	}

	public IContentController getCurrentContentController() {
		return m_currentContentController;
	}

	public PageController getOwnerPage() {
		return m_ownerPage;
	}

	/**
	 * Prepare next controller
	 * @param controllerClass - next controller
	 */
	public <T extends IContentController> void loadContent(Class<T> controllerClass) {
		// Obtains the instance through Utils.getInstance and then takes the same path as
		// loadContent with an instance.
		IContentController newContentController = Utils.getInstance(controllerClass, controllerClass);
		loadContent(newContentController);
	}

	@Override
	public void onAction(int actionCode) {
		// Only null is filtered here; content that is not a PageController makes this cast throw
		// ClassCastException, so these forwarders assume PageController content.
		if (m_currentContentController != null) {
			((PageController)m_currentContentController).onAction(actionCode);
		}
	}

	@Override
	public void onDestroy() {
		// Destroys the content before super removes the child controllers and releases the event
		// handler.
		unloadContent();
		super.onDestroy();
	}

	public void onForeground() {
		if (m_currentContentController instanceof PageController) {
			((PageController)m_currentContentController).onForeground();
		}
	}

	@Override
	public void onFragmentClick(int eventCode) {
		if (m_currentContentController != null) {
			((PageController)m_currentContentController).onFragmentClick(eventCode);
		}
	}

	public void setContainerNavigation(PageController.PageNavigation navigation) {
		m_navigation= navigation;
	}

	public void setOwnerPage(PageController ownerPage) {
		m_ownerPage = ownerPage;
	}

	/**
	 * The field keeps pointing at the destroyed controller until a new one is assigned.
	 */
	public final void unloadContent() {
		if (m_currentContentController != null) {
			m_currentContentController.destroy();
		}
	}

	@Override
	public ContainerFragment getFragment() {
		return m_fragment;
	}

	/**
	 * Follows the same sequence as attachContent, except that the fragment receives loadContent
	 * instead of attachContent.
	 */
	public <T extends IContentController> void loadContent(T newContentController) {
		unloadContent();
		m_currentContentController = newContentController;

		m_fragment.loadContent(newContentController);

		finalizeLoading();
	}

	/**
	 * Contract for controllers that can be placed in this container; PageController content
	 * receives extra setup in finalizeLoading.
	 */
	public interface IContentController {

		void destroy();

		PageContentFragment getFragment();

		void onAttachToPage(PageFragment pageFragment, ContainerController parentController);
	}
}
