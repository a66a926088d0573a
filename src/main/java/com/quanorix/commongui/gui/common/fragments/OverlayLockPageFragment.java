package com.quanorix.commongui.gui.common.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commongui.androidapi.SystemOverlay;

/**
 * Presentation page which will be overlay above other apps when launched.
 */
public class OverlayLockPageFragment extends LockPageFragment {

    /**
     * View which is basic view within @SystemOverlay
     */
    public View m_root;
    /**
     * System overlay api used to add/remove this page above other apps
     */
    public SystemOverlay m_systemOverlay;

    /**
     * Obtains access to system overlay api service
     *
     * @return Instance of {@link SystemOverlay} API service
     */
    public final SystemOverlay getSystemOverlayApi() {
        // The service is looked up on first use and cached for later calls.
        if (m_systemOverlay == null) {
            m_systemOverlay = getComponent(SystemOverlay.class);
        }
        return m_systemOverlay;
    }

    /**
     * Creates the page view and adds it to the system overlay.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          Parent view of the fragment.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return the created root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_root = super.onCreateView(inflater, container, savedInstanceState);

        SystemOverlay overlay = getSystemOverlayApi();
        // The page view is attached to the system overlay so it shows above other apps.
        overlay.addLockViewOverlay(m_root);

        return m_root;
    }


    /**
     * Updates the overlay view when the page is temporarily deactivated.
     *
     * @param forceDeactivation Deactivation flag passed to the overlay.
     */
    @Override
    public void temporaryDeactivate(boolean forceDeactivation) {
        super.temporaryDeactivate(forceDeactivation);

        // The overlay view is updated only on Android 5.1 (API 22) and newer. Older versions run
        // only the base deactivation.
        if (Tools.getAndroidVersion() >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getSystemOverlayApi().updateLockViewOverlay(m_root, forceDeactivation);
        }
    }

    @Override
    public void unlock() {
        // m_root is null after an earlier unlock, so a second call does nothing.
        if (m_root != null) {
            // Navigates back before the view leaves the overlay. m_root is cleared last so the
            // removal still has the view.
            navigateBack();
            getSystemOverlayApi().tryRemoveViewFromOverlay(m_root);
            m_root = null;
        }
    }


}
