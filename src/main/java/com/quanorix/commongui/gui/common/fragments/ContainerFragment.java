/*
 * Hosts one content fragment at a time inside the view group passed to bindToView, which must run
 * first. attachContent binds the controller's fragment to the holder's existing views, while
 * loadContent makes the fragment inflate its own view into the holder. Both unload the previous
 * content, tag the holder with the controller and fire a page-open event.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.controllers.ContainerController;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Fragment just for domain of containing sub fragments.
 */
public class ContainerFragment extends PageContentFragment {
    public PageContentFragment m_currentContentFragment;
    public ViewGroup m_contentHolder;

    public void attachContent(ContainerController.IContentController newContentController) {
        unloadContent();
        m_currentContentFragment = newContentController.getFragment();
        m_currentContentFragment.bindToView(m_contentHolder);
        m_contentHolder.setTag(R.id.gui_content, newContentController);
        CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_PAGE_OPEN, m_contentHolder);
    }

    @Override
    public void bindToView(View root) {
        m_contentHolder = (ViewGroup) root;
    }

    public void loadContent(ContainerController.IContentController newContentController) {
        unloadContent();
        m_currentContentFragment = newContentController.getFragment();
        m_currentContentFragment.onCreateView(LayoutInflater.from(m_contentHolder.getContext()), m_contentHolder, null);
        m_contentHolder.setTag(R.id.gui_content, newContentController);
        CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_PAGE_OPEN, m_contentHolder);
    }

    /**
     * Does nothing when no content is loaded. Otherwise it hides the keyboard before the holder's
     * views are removed.
     */
    public final void unloadContent() {
        if (m_currentContentFragment != null) {
            GuiHelper.hideSoftKeyboard(m_contentHolder);
            m_currentContentFragment = null;
            m_contentHolder.removeAllViews();
        }
    }
}
