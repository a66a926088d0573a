/*
 * Shows a page fragment's view as a full-screen focusable PopupWindow and routes the Back key to
 * closing it. preInitialize builds the popup once, wrapping the fragment's view in
 * CustomViewGroup, whose key dispatch turns a tracked Back press into a call to this helper's
 * onKey. onKey forwards keys to an optional external listener and on Back fires a recorder event
 * and dismisses. show builds the popup if needed and posts the display; each close then reaches
 * the dismiss listener through the popup's dismiss callback.
 */
package com.quanorix.commongui.gui.helpers;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

public class OverlayDialogHelper implements View.OnKeyListener {

	public PopupWindow m_popUp;
	public View.OnKeyListener m_onKeyListener;
    public OnOverlayFragmentDismissListener m_dismissListener;
    /**
     * Read only when preInitialize builds the popup, and only on Android O and later, so it must
     * be changed before the first preInitialize or show.
     */
    public int m_windowType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

    public class CustomViewGroup extends FrameLayout {
        public View.OnKeyListener m_onKeyListener;

        public CustomViewGroup(Context context) {
            super(context);
        }

        @Override
        public void setOnKeyListener(View.OnKeyListener l) {
            m_onKeyListener = l;
            super.setOnKeyListener(l);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {

            // Override the original BACK KEY event behavior
        	
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Without a dispatcher state no tracking is possible, so the event takes the
                // normal path, where the listener given to setOnKeyListener sees it directly.
                if (getKeyDispatcherState() == null) {
                    return super.dispatchKeyEvent(event);
                }

                // Back is consumed on key down and acted on only at key up, so a press that began
                // elsewhere or was canceled does not close the overlay; repeated downs fall
                // through to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null) {
                        state.startTracking(event, this);
                    }
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null && state.isTracking(event) && !event.isCanceled()) {
                        if (m_onKeyListener != null) {
                            m_onKeyListener.onKey(this, event.getKeyCode(), event);
                        }
                        return true;
                    }
                }
                return super.dispatchKeyEvent(event);
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
    }


    /**
     * Clears the listeners only; the popup object is kept, so a later show reuses it and its
     * dismiss callback then finds no listener.
     */
    public final void destroy() {
        m_dismissListener = null;
        m_onKeyListener = null;
    }

    /**
     * Hide OverlayDialog
     */
	public void dismiss() {
        if (m_popUp != null) {
            m_popUp.dismiss();
        }
	}

    public final void initDismissListener() {
        // The callback reads m_dismissListener when the popup closes, not when the callback is
        // set, so a listener set later still applies.
        m_popUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (m_dismissListener != null) {
                    m_dismissListener.onOverlayDismissed();
                }
            }
        });
    }
	
	public boolean isShowing() {
		return m_popUp != null && m_popUp.isShowing();
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The external listener's result is ignored; it only observes keys, and Back still closes
		// the overlay.
		if (m_onKeyListener != null) {
			m_onKeyListener.onKey(v, keyCode, event);
		}

		// Handle Back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_BACK_PRESSED);
			dismiss();
			return true;
		}
		return false;
	}
	/**
	 * Creates Popup without showing it
	 * @param anchor
	 * @param contentFragment
	 * @return true if new window was created, false if window already exists
	 */
	public boolean preInitialize(View anchor, PageContentFragment contentFragment) {
        boolean showRequested = false;
        if (m_popUp == null) {
            showRequested = true;

            // The fragment's view is created directly, with no container and no saved state; it
            // must be a ViewGroup or the cast fails.
            View contentView = contentFragment.onCreateView(LayoutInflater.from(anchor.getContext()), null, null);

            CustomViewGroup customViewGroup = new CustomViewGroup(anchor.getContext());
            customViewGroup.addView((ViewGroup) contentView);

            // Focusable so that the popup window takes key events, which the Back handling depends
            // on.
            m_popUp = new PopupWindow(customViewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            m_popUp.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                m_popUp.setWindowLayoutType(m_windowType);
            }

            m_popUp.getContentView().setFocusableInTouchMode(true);

            initDismissListener();

            // Handle Back key
            customViewGroup.setOnKeyListener(this);

        }
        return showRequested;
    }

	
	public void setOnKeyListener(View.OnKeyListener listener) {
		m_onKeyListener = listener;
	}

    public void setOnOverlayFragmentDismissListener(OnOverlayFragmentDismissListener dismissListener) {
        m_dismissListener = dismissListener;
    }

    public void show(final View parentView, PageContentFragment contentFragment) {

        preInitialize(parentView, contentFragment);

        // Display is posted to the parent's queue so it happens after the current pass; failures
        // are logged instead of thrown.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    m_popUp.showAtLocation(parentView.getRootView(), Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    Logger.error(OverlayDialogHelper.class, "show() ", e);
                }
            }
        });
	}

    public interface OnOverlayFragmentDismissListener {
        void onOverlayDismissed();
    }
}

// eof OverlayDialogHelper.java
