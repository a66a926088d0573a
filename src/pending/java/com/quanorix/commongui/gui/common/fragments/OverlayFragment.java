/*
 * A base for overlays driven by a DropdownPopup held in keyHandler. attachView shows the popup at
 * an anchor and installs a key listener that passes the id of each key event's view to
 * notifyClick. attachListView stores a DismissListener and sets the popup's dismiss callback, so
 * closing the popup reaches that listener through dismiss. A back press first closes an open
 * popup, and only otherwise notifies the listener. onDestroy drops the listener, the popup's
 * listeners and the context object.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.KeyEvent;
import android.view.View;

import app.support2.DropdownPopup;

import app.ui8.BaseViewFragment;

public abstract class OverlayFragment extends BaseViewFragment {
    public DismissListener listView;
    /**
     * Defaults to the fragment itself until setContextObject replaces it.
     */
    public Object contextObject = this;
    public DropdownPopup keyHandler;

    public OverlayFragment() {
        this.keyHandler = new DropdownPopup();
    }

    public static void dismissFragment(OverlayFragment fragment) {
        fragment.dismiss();
    }

    @Override
    public void onDestroy() {
        this.listView = null;
        this.keyHandler.clearListeners();
        this.contextObject = null;
        super.onDestroy();
    }

    public void onBackPressed() {
        // The first back press closes an open popup; only a later one notifies the listener.
        if (this.keyHandler.isShowing()) {
            this.keyHandler.dismiss();
        } else {
            this.dismiss();
        }
    }

    public final void dismiss() {
        // Without an attached listener a dismiss has no effect.
        if (this.listView != null) {
            this.listView.onDismiss();
        }
    }

    public Object getContextObject() {
        return this.contextObject;
    }

    public final void setupKeyListener() {
        this.keyHandler.setKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                OverlayFragment.this.notifyClick(view.getId());
                // Every key event is consumed, whatever its key code.
                return true;
            }
        });
    }

    public boolean isKeyConsumed() {
        return this.keyHandler.isShowing();
    }

    public boolean isTouchConsumed(View view) {
        // Returns whatever createPopup reports for the view.
        return this.keyHandler.createPopup(view, this);
    }

    public void attachListView(DismissListener listView) {
        this.listView = listView;
        // Without this callback, a popup closed on its own would never notify the listener.
        this.keyHandler.setCallback(new DropdownPopup.OnDismissCallback() {
            @Override
            public void onDismiss() {
                OverlayFragment.dismissFragment(OverlayFragment.this);
            }
        });
    }

    public void setContextObject(Object contextObject) {
        this.contextObject = contextObject;
    }

    public void attachView(View anchor) {
        // The popup is shown before the key listener is installed on it.
        this.keyHandler.showPopup(anchor, this);
        this.setupKeyListener();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
