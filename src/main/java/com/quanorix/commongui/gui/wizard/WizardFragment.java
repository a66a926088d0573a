package com.quanorix.commongui.gui.wizard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.wizard.header.WizardHeaderController;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

/** Encapsulates content of wizard section - header, progress bar and content. */
public class WizardFragment extends PageContentFragment {

    /**
     * m_screenController and m_screenFragment are set and cleared together; unloadCurrentContent
     * acts only when both are set.
     */
    public PageController m_screenController;
    public SimpleClickFragment m_screenFragment;
    public WizardHeaderController m_headerController;
    public ProgressBarFragment m_progressBarFragment;
    public ViewGroup m_headerView;
    public FrameLayout m_content;

    /** Gets content frame (which contains currently present page). */
    public FrameLayout getContentFrame() {
        return m_content;
    }

    /** Hides progress bar when visible. */
    public void hideProgressBar() {
        if (m_progressBarFragment != null) {
            m_progressBarFragment.hide();
        }
    }

    /** Called on destruction of object implementing lifecycle. */
    @Override
    public void onDestroy() {

        // unload header
        unloadCurrentHeaderContent();

        // reset screen content
        unloadCurrentContent();

        if (m_progressBarFragment != null) {
            m_progressBarFragment.destroy();
        }

        m_screenFragment = null;
        if (m_content != null) {
            // Clears the content frame's tag so it no longer points at a destroyed controller.
            m_content.setTag(R.id.gui_content, null);
        }

        super.onDestroy();
    }

    /** Called when license type for application has been changed. Forwards changing to particular components. */
    @Override
    public void onLicenseTypeChanged(LicenseType lt) {
        super.onLicenseTypeChanged(lt);

        // forwards changing of license type
        if (m_screenFragment != null) {
            m_screenFragment.onLicenseTypeChanged(lt);
        }

        if (m_headerController != null) {
            m_headerController.getFragment().onLicenseTypeChanged(lt);
        }
    }

    /** Sets frame for content of wizard page. */
    public void setContent(FrameLayout content) {
        m_content = content;
    }

    /** Sets view for header area, where current page displays information about its steps progress. */
    public void setHeaderView(ViewGroup header) {
        m_headerView = header;
    }

    /**
     * Sets provided fragment with progress bar.
     * @param fragment Fragment with progress bar.
     */
    public void setProgressBarFragment(ProgressBarFragment fragment) {
        m_progressBarFragment = fragment;
    }

    /**
     * Changes content of currently presented page.
     * @param pageController Controller of pageFragment.
     * @param pageFragment Page's fragment to be displayed in content area.
     */
    public void setWizardContent(PageController pageController, SimpleClickFragment pageFragment) {

        // The previous page is navigated away from and destroyed before the new one takes the
        // frame.
        unloadCurrentContent();

        m_screenFragment = pageFragment;
        m_screenController = pageController;

        // setContent must have been called first; the page's view is inflated straight into
        // m_content.
        pageFragment.onCreateView(LayoutInflater.from(m_content.getContext()), m_content, null);

        // Tags the content frame with its controller; the tag is cleared on unload and on destroy.
        m_content.setTag(R.id.gui_content, pageController);

        CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_PAGE_OPEN, m_content);

        // forwards changing of license type
        m_screenFragment.onLicenseTypeChanged(getLicenseType());
    }

    /** Changes content of header bar. */
    public void setWizardHeader(WizardHeaderController header) {

        unloadCurrentHeaderContent();
        m_headerController = header;

        PageContentFragment fragment = header.getFragment();
        // setHeaderView must have been called first.
        fragment.onCreateView(LayoutInflater.from(m_headerView.getContext()), m_headerView, null);

        fragment.onLicenseTypeChanged(getLicenseType());

        // Made visible here; unloadCurrentHeaderContent sets it to GONE again.
        m_headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets progress bar - passed parameters define load of progress bar.
     * @param currentWeight Current weight.
     * @param allWeight All weight.
     */
    public void showProgressBar(int currentWeight, int allWeight) {

        if (m_progressBarFragment == null) {
            // With no progress bar fragment, this logs and returns instead of failing.
            Logger.error(getClass(), "showProgressBar: no progress bar fragment");
        } else {
            m_progressBarFragment.show(currentWeight, allWeight);
        }
    }

    /** Disposes area with page content. */
    public void unloadCurrentContent() {
        // An exception is logged and not rethrown. The fields are cleared only after destroy
        // succeeds, so a failed unload leaves the old page recorded here.
        if ((null != m_screenFragment) && (null != m_screenController)) {
            try {

                // Hides the soft keyboard before the views it may belong to are removed.
                GuiHelper.hideSoftKeyboard(m_content);

                m_screenController.getPageFrameFragment().onUnloadCurrentContent();
                m_screenController.onNavigateFromPage();
                m_screenController.destroy();

                m_screenController = null;
                m_screenFragment = null;
                m_content.removeAllViews();
                m_content.setTag(R.id.gui_content, null);
            } catch (Exception e) {
                Logger.error(PageFragment.class, "unloadCurrentContent ex", e);
            }
        }
    }

    /** Unloads header content. */
    public void unloadCurrentHeaderContent() {
        if (m_headerController != null) {
            m_headerController.destroy();
            m_headerController = null;
            // Set to GONE rather than left empty, so a step without a header takes no space.
            m_headerView.removeAllViews();
            m_headerView.setVisibility(View.GONE);
        }
    }
}
