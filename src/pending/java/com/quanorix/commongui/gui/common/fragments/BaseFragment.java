/*
 * Provides a base for clickable UI pieces that relay clicks to a ClickListener and pass access
 * requests up a chain of AccessRequestHandler parents. A click is first sent to CommandHelper as a
 * CLICK event, then goes to handleClick and on to notifyClick. notifyClick picks between
 * onRestricted and onItemSelected from the uiActive flag and the window mode. checkAccess runs the
 * callback at once when accessChecker allows the level, and otherwise hands the request to the
 * parent. The released flag makes teardown run at most once.
 */
package com.quanorix.commongui.gui.common.fragments;

import access.AccessRights;
import base.AccessRequestHandler;
import app.config6.LicenseType2;
import app.usb.PermissionLevel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import diagnostics.ErrorLog;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

import events.GuiEventType;

public abstract class BaseFragment implements View.OnClickListener, AccessRequestHandler {

    public PermissionLevel accessLevel = PermissionLevel.EVERYONE;
    public AccessRights accessChecker = new AccessRights();
    public ClickListener clickListener;
    public LicenseType2 windowMode;
    public View rootView;
    /**
     * Together with windowMode, this decides in notifyClick whether a click counts as restricted.
     */
    public boolean uiActive = false;
    /**
     * Set by ensureReleased before release runs, so teardown happens once even if ensureReleased
     * is called again.
     */
    public boolean released = false;
    /**
     * Access requests this object cannot grant are sent here by onSelected; release clears it.
     */
    public AccessRequestHandler parent;

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public boolean isAccessDenied(PermissionLevel permissionLevel) {
        return !accessChecker.isAllowed(permissionLevel);
    }

    public boolean isUiActive() {
        return uiActive;
    }

    /**
     * Final, so the CLICK event is always sent before any subclass handling; subclasses change the
     * behaviour through handleClick instead.
     */
    @Override
    public final void onClick(View view) {
        CommandHelper.send(GuiEventType.CLICK, view);
        handleClick(view);
    }

    public void handleClick(View view) {
        notifyClick(view.getId());
    }

    /**
     * The handler is unregistered only when the concrete subclass also implements IEventHandler.
     * Clearing the listener and parent stops later clicks and access requests from reaching them.
     */
    public void release() {
        if (this instanceof IEventHandler) {
            CommandHelper.releaseEventHandler((IEventHandler) this);
        }
        clickListener = null;
        parent = null;
    }

    public final void ensureReleased() {
        if (!released) {
            released = true;
            release();
        }
    }

    /**
     * Does nothing when no listener is set. With uiActive true and windowMode FREE, the listener
     * gets onRestricted; in every other case, including a null windowMode, it gets
     * onItemSelected(id). Exceptions thrown by the listener are logged and not rethrown.
     */
    public void notifyClick(int id) {
        if (clickListener != null) {
            try {
                // active items are restricted in the free mode
                if (isUiActive() && windowMode == LicenseType2.FREE) {
                    clickListener.onRestricted();
                } else {
                    clickListener.onItemSelected(id);
                }
            } catch (Exception e) {
                ErrorLog.error(BaseFragment.class, "9ed593db6386a5a11a02238b2982e1ffe18339ffa5d433dbe75eb7a66482447f", e);
            }
        }
    }

    public void setWindowMode(LicenseType2 licenseType) {
        windowMode = licenseType;
    }

    public void setAccessChecker(AccessRights checker) {
        accessChecker = checker;
    }

    public void refresh() {
    }

    public void setParent(AccessRequestHandler parent) {
        this.parent = parent;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAccessLevel(PermissionLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setUiActive(boolean uiActive) {
        this.uiActive = uiActive;
    }

    @Override
    public void onSelected(PermissionLevel accessLevel, DoneCallback callback) {
        // Reads the field once so the null check and the call use the same reference.
        AccessRequestHandler parent = this.parent;
        if (parent != null) {
            parent.onSelected(accessLevel, callback);
        }
    }

    public AccessRequestHandler getParent2() {
        return parent;
    }

    public AccessRights getAccessChecker() {
        return accessChecker;
    }

    public LicenseType2 getWindowMode() {
        return windowMode;
    }

    public PermissionLevel getAccessLevel() {
        return accessLevel;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public boolean isAccessible() {
        return !accessChecker.isAllowed(accessLevel);
    }

    /**
     * When access is denied, the callback runs only if a parent takes the request through
     * onSelected; with no parent it is never called. When access is allowed, it runs at once.
     */
    public void checkAccess(PermissionLevel accessLevel, DoneCallback callback) {
        if (isAccessDenied(accessLevel)) {
            onSelected(accessLevel, callback);
        } else {
            callback.onDone();
        }
    }

    public interface ClickListener {
        void onItemSelected(int i);

        void onRestricted();
    }
}
