/*
 * Base for page fragments that turns view clicks into listener callbacks and checks access rights
 * and licence before acting. onClick records each click as a GUI event, then passes the view id
 * through onClickPerformed and onFragmentClick to the registered OnFragmentClickListener. It calls
 * onPremiumFeatureClick instead when a premium-only fragment runs under a FREE licence.
 * authorizeAccessIfNeeded compares the required right with m_currentAccessRights and either asks
 * the authorization handler or grants access at once. destroy runs onDestroy at most once, which
 * releases the event-handler registration and drops the listener and handler references.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.controllers.IAuthorizationHandler;
import com.quanorix.commongui.gui.common.controllers.IRestrictedAccess;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.AccessRight;

public abstract class SimpleClickFragment implements IFragment, View.OnClickListener, IRestrictedAccess, IAuthorizationHandler {

    public static interface ILicenseChanged {
        public void onLicenseTypeChanged(LicenseType licenseType);
    }

    public static interface OnFragmentClickListener {
        public void onFragmentClick(int viewId);

        public void onPremiumFeatureClick();
    }

    public OnFragmentClickListener m_fragmentClickListener;
    public boolean m_requiredPremiumMode = false;
    public LicenseType m_licenseType;
    /**
     * This is the right that isAuthorizationRequired() tests when no other right has been set.
     */
    public AccessRight m_requiredAccessRight = AccessRight.EVERYONE;
    public CurrentAccessRights m_currentAccessRights = new CurrentAccessRights();
    public View m_root;
    public boolean m_destroyed = false;
    public IAuthorizationHandler m_authorizationHandler;

    @Override
    public void authorizeAccess(AccessRight requiredRight, IAuthorizationHandler.IAccessGranted payload) {
        // With no handler set, the request is dropped and the payload is never called.
        if (m_authorizationHandler != null) {
            m_authorizationHandler.authorizeAccess(requiredRight, payload);
        }
    }

    @Override
    public void authorizeAccess(int requestCode, AccessRight requiredRight, IAuthorizationHandler.IAccessGranted payload) {
        IAuthorizationHandler.super.authorizeAccess(requestCode, requiredRight, payload);
    }

    public void authorizeAccessIfNeeded(AccessRight requiredRight, IAuthorizationHandler.IAccessGranted payload) {
        // When the current rights already include the required one, the payload runs immediately
        // on the calling thread without involving the handler.
        if( isAuthorizationRequired( requiredRight)) {
            authorizeAccess( requiredRight, payload);
        } else {
            payload.onAccessGranted();
        }
    }
    public final void destroy() {
        // The flag makes repeated destroy calls harmless; onDestroy itself has no such guard.
        if (!m_destroyed) {
            m_destroyed = true;
            onDestroy();
        }
    }

    public IAuthorizationHandler getAuthorizationHandler() {
        return m_authorizationHandler;
    }

    public CurrentAccessRights getCurrentAccessRights() {
        return m_currentAccessRights;
    }

    public LicenseType getLicenseType() {
        return m_licenseType;
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return m_requiredAccessRight;
    }

    @Override
    public View getView() {
        return m_root;
    }

    public boolean isAuthorizationRequired() {
        return !m_currentAccessRights.hasAccessRights(m_requiredAccessRight);
    }

    public boolean isAuthorizationRequired(AccessRight requiredRight) {
        return !m_currentAccessRights.hasAccessRights(requiredRight);
    }

    public boolean isRequiredPremiumMode() {
        return m_requiredPremiumMode;
    }

    @Override
    public final void onClick(View v) {
        // The click event is fired before the fragment reacts, so it is recorded even if the
        // listener later throws.
        CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_VIEW_CLICKED, v);
        onClickPerformed(v);
    };

    public void onClickPerformed(View v) {
        onFragmentClick(v.getId());
    }

    public void onDestroy() {
        // Subclasses that implement IEventHandler are released from CommandHelper here. Clearing
        // the references afterwards means later clicks are only logged as missing a listener.
        if(this instanceof IEventHandler) {
            CommandHelper.releaseEventHandler((IEventHandler) this);
        }
        m_fragmentClickListener = null;
        m_authorizationHandler = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view; subclasses such as PageContentFragment inflate their own.
        return null;
    }

    /**
     * To refresh page content.
     */
    public void refreshPageContent() {
    }

    public void onFragmentClick(int viewId) {
        if (m_fragmentClickListener != null) {
            try {
                // m_licenseType stays null until onLicenseTypeChanged is called, and null is not
                // FREE, so a premium-only fragment handles clicks normally before a licence is
                // known.
                if (isRequiredPremiumMode() && m_licenseType == LicenseType.FREE) {
                    m_fragmentClickListener.onPremiumFeatureClick();
                } else {
                    m_fragmentClickListener.onFragmentClick(viewId);
                }
            } catch (Exception ex) {
                Logger.error(SimpleClickFragment.class, "onFragmentClick ex:", ex);
            }
        } else {
            Logger.warning(SimpleClickFragment.class, "onFragmentClick: No click listener set");
        }
    }

    public void onLicenseTypeChanged(LicenseType providedByLicense) {
        m_licenseType = providedByLicense;
    }

    public void setAuthorizationHandler(IAuthorizationHandler handler) {
        m_authorizationHandler = handler;
    }

    public void setCurrentAccessRights(CurrentAccessRights accessRights) {
        m_currentAccessRights = accessRights;
    }

    public void setOnFragmentClickListener(OnFragmentClickListener listener) {
        m_fragmentClickListener = listener;
    }

    public void setRequiredAccessRight(AccessRight requiredAccessRight) {
        m_requiredAccessRight = requiredAccessRight;
    }

    public void setRequiredPremiumMode(boolean value) {
        m_requiredPremiumMode = value;
    }

    public void setView(View root) {
        m_root = root;
    }
}
