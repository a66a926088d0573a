package com.quanorix.commongui.gui.common.fragments;

import android.view.KeyEvent;
import android.view.View;

import com.quanorix.commongui.gui.helpers.OverlayDialogHelper;

/**
     * Basic implementation of a dialog/pop-up fragment
 */
public class BasicDialogFragment extends PageContentFragment {

    public OnDismissListener m_onDismissListener;
    public Object m_pageIdTag;
    public OverlayDialogHelper m_popupHelper;

    /**
     * Listener for the dismissed event.
     */
    public interface OnDismissListener {
        /**
         * Method fired on dismiss action.
         */
        void onDismiss();
    }

    public BasicDialogFragment() {
        // The page id tag is the fragment itself until setPageIdTag replaces it.
        m_pageIdTag = this;
        m_popupHelper = new OverlayDialogHelper();
    }

    /**
     * Dismisses the view/fragment.
     */
    public void dismissDialog() {
        // When the popup is showing, the listener is reached through the helper callback
        // registered in setOnDismissListener. Otherwise it is notified directly.
        if (m_popupHelper.isShowing()) {
            m_popupHelper.dismiss();
        } else {
            fireDismissed();
        }
    }

    public final void fireDismissed() {
        if (m_onDismissListener != null) {
            m_onDismissListener.onDismiss();
        }
    }

    public Object getPageIdTag() {
        return m_pageIdTag;
    }

    public final void initOnKeyListener() {
        m_popupHelper.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Each key event the helper reports becomes a click with the view's id and is
                // reported as handled.
                onFragmentClick(v.getId());
                return true;
            }
        });
    }

    /**
     * @return true if popup is shown.
     */
    public boolean isPopUpShowing() {
        return m_popupHelper.isShowing();
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before the helper is destroyed, so a dismiss raised during
        // destruction notifies no one.
        m_onDismissListener = null;
        m_popupHelper.destroy();
        m_pageIdTag = null;

        super.onDestroy();
    }

    /**
     * Pre-initializes popup.
     *
     * @param contentView the top-level view to use
     */
    public boolean preInitializePopUp(View contentView) {
        return m_popupHelper.preInitialize(contentView, this);
    }

    /**
     * Sets the listener for the event of dismissing this dialog.
     *
     * @param listener the listener
     */
    public void setOnDismissListener(OnDismissListener listener) {
        m_onDismissListener = listener;
        // The helper's dismiss callback is registered only here.
        m_popupHelper
            .setOnOverlayFragmentDismissListener(new OverlayDialogHelper.OnOverlayFragmentDismissListener() {
                @Override
                public void onOverlayDismissed() {
                    fireDismissed();
                }
            });
    }

    public void setPageIdTag(Object pageIdTag) {
        m_pageIdTag = pageIdTag;
    }

    /**
     * Displays the dialog using the configured content panel.
     *
     * @param panel the top-level view to use
     */
    public void showPopUp(View panel) {
        m_popupHelper.show(panel, this);
        // The key listener is set again on every show.
        initOnKeyListener();
    }
}
