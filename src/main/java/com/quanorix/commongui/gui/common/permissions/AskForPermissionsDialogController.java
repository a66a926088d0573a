package com.quanorix.commongui.gui.common.permissions;

import com.quanorix.commoncore.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanorix.commoncore.common.serialization.Serialized;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

/**
 * Implementation of dialog (dialog outer appearance, button bar, caption,...) for ask for permissions GUI.
 */
public class AskForPermissionsDialogController extends AbstractDialogController {
    /**
     * Key to store request data to state.
     */
    public static final ControllerStateKey KEY_REQUEST = ControllerStateKey.PARAM_1;

    /**
     * Implementation of ask for permission GUI that can be embedded into any page or dialog GUI element.
     */
    public AskForPermissionsController m_implController = new AskForPermissionsController() {
        /**
         * {@inheritDoc}
         */
        @Override
        public void onAttachToParent() {
            // The base attach runs refreshPage first. The direct-dialog check below depends on the
            // unavailable list it computes.
            super.onAttachToParent();

            if ( shouldShowSystemDialogDirectly() ) {
                // There is no need to show extending screen with list of permission, show system request directly
                askForPermissions();
            }

            // The outer class is named explicitly because the embedded controller's own m_fragment
            // field would otherwise be used.
            AskForPermissionsDialogController.this.m_fragment.setProductNameVisible( false );
            AskForPermissionsDialogController.this.m_fragment.showHeader( false );
            showImage( false );
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onSuccess() {
            // Send result as okay and proceed with operation
            AskForPermissionsDialogController.this.finishedWithResult( Activity.RESULT_OK, createResponseData() );
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void refreshPage() {
            // The base refresh may already have finished the dialog through onSuccess. Visibility
            // is changed only while permissions are still missing.
            super.refreshPage();

            // In case there is no reason to stay on dialog, hide it
            View dialogRoot = AskForPermissionsDialogController.this.getFragment().getDialogRoot();
            if ( m_implController.areUnavailablePermissions() ) {
                // There are some permission which needs user decision, show window only in case system dialog can't be shown directly
                int visibility = shouldShowSystemDialogDirectly() ? View.INVISIBLE : View.VISIBLE;
                dialogRoot.setVisibility( visibility );
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean shouldShowRequestPermissionRationale( final String permission ) {
            return AskForPermissionsDialogController.this.shouldShowRequestPermissionRationale( permission );
        }

        /**
         * @return true if system dialog can be shown directly
         */
        public final boolean shouldShowSystemDialogDirectly() {
            // The system dialog is used directly only when something is missing, no rationale is
            // needed and the dialog is not blocked by an earlier "never ask again".
            return m_implController.areUnavailablePermissions() && !m_implController.isDescriptionNeeded() &&
                   !m_implController.isPermissionDialogUnavailable();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void showSystemPermissionDialog( String[] permissions, int requestCode ) {
            AskForPermissionsDialogController.this.requestPermissions( permissions, requestCode );
        }
    };

    /**
     * Create state params object for opening this dialog
     *
     * @param stateWriter state writer to fill
     * @param request     PermissionRequestData request for missing permission
     * @return initialization state object
     */
    public static StateWriter<ControllerStateKey> getOpenParams( StateWriter stateWriter,
                                                                 PermissionRequestData request ) {

        // The request is stored under PARAM_1, the key onRestoreState reads it back from.
        stateWriter.writeSerializable( KEY_REQUEST, request );

        return stateWriter;
    }

    /**
     * Traditional fragment with UI.
     */
    public AbstractDialogFragment m_fragment = new AbstractDialogFragment( R.layout.ask_permissions_page ) {
        @Override
        public void bindToView( final View view ) {
            super.bindToView( view );

            // Bind embedded part of dialog to page
            m_implController.getFragment().bindToView( view );
        }
    };

    /**
     * Create response data.
     */
    public Intent createResponseData() {
        Intent responseIntent = new Intent();
        // These extra keys are what the caller reads from the result intent, so they must stay in
        // step with it.
        responseIntent.putExtra( "EXTRA_CLIENT_OPERATION",
                                 m_implController.getRequest().getClientOperation() );

        Serialized clientData = m_implController.getRequest().getClientData();
        // Client data is optional. When it is null, the extra is left out of the intent.
        if ( clientData != null ) {
            clientData.toIntentExtra( responseIntent,
                                      "EXTRA_CLIENT_DATA" );
        }

        return responseIntent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityBackPressed() {
        // A back press reports cancel with the same payload, so the caller can still tell which
        // operation was refused.
        setResult( Activity.RESULT_CANCELED, createResponseData() );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment() {
        super.onAttachToFragment();
        // The embedded controller attaches after the base attach, so its fragment is already bound
        // to the view.
        m_implController.onAttachToParent();

        setHeaderText( R.string.permissions_title );
        showBottomButtons ( null, AskForPermissionsController.BUTTON_GRANT_PERMISSIONS );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onForeground() {
        m_implController.onForeground();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFragmentClick( int buttonId ) {
        // The embedded controller handles grant first, then the base class handles the same button
        // id.
        m_implController.onFragmentClick( buttonId );
        super.onAction( buttonId );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState( final StateReader<ControllerStateKey> state ) {
        PermissionRequestData request = new PermissionRequestData();
        state.readSerializable( KEY_REQUEST, request );
        m_implController.setRequest( request );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState( final StateWriter<ControllerStateKey> state ) {
        // When the request is null, nothing is written, and restore then starts from a new empty
        // request.
        if ( m_implController.getRequest() != null ) {
            state.writeSerializable( KEY_REQUEST, m_implController.getRequest() );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractDialogFragment getFragment() {
        return m_fragment;
    }
}
