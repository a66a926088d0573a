package com.quanorix.commongui.gui.common.permissions;

import com.quanorix.commoncore.R;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.entities.PermissionSystemRequestResult;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.Handler;

/**
 * Implementation of ask for permission GUI page of wizard for Android 6.
 */
@AnalyticsName ( "Step 4 - Permissions" )
@TargetApi( Build.VERSION_CODES.M )
public class AskForPermissionsPageController extends PageController implements IWizardSubPage {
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
        public void onSuccess() {
            // Inside a wizard, success moves to the next step. Opened on its own, the page
            // navigates back.
            if ( m_wizard != null ) {
                // User finished selection of missing permission, try to continue
                m_wizard.invokeWizardEvent( WizardEvent.NEXT );
            }
            else {
                // No wizard, navigate back
                navigateBack();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean shouldShowRequestPermissionRationale( final String permission ) {
            // Rationale checks and requests both go through the page frame fragment. It must be an
            // androidx Fragment, and the permission results are delivered to it.
            return ( ( Fragment )getPageFrameFragment() ).shouldShowRequestPermissionRationale( permission );
        }

        @Override
        public void showSystemPermissionDialog( String[] permissions, int requestCode ) {
            ( ( Fragment )getPageFrameFragment() ).requestPermissions( permissions, requestCode );
        }
    };

    /**
     * Wizard which will show this page.
     */
    public IWizardController m_wizard;

    /**
     * Create state params object for opening this page.
     *
     * @param stateWriter state writer to fill
     * @param request     PermissionRequestData request for missing permission
     * @return initialization state object
     */
    public static StateWriter<ControllerStateKey> getOpenParams( StateWriter stateWriter,
                                                                 PermissionRequestData request ) {

        // Stored under PARAM_1, the same key onRestoreState reads.
        stateWriter.writeSerializable( KEY_REQUEST, request );

        return stateWriter;
    }

    /**
     * @return controller implementing actual features of this page
     */
    public AskForPermissionsController getImplController() {
        return m_implController;
    }

    /**
     * Traditional fragment with UI.
     */
    public PageContentFragment m_fragment = new PageContentFragment( R.layout.ask_permissions_page ) {
        @Override
        public void bindToView( final View view ) {
            super.bindToView( view );

            // Bind embedded part of dialog to page
            m_implController.getFragment().bindToView( view );
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment( final PageFragment pageFragment ) {
        super.onAttachToFragment( pageFragment );

        // Header and buttons are set before the embedded controller attaches, because that attach
        // can call onSuccess straight away.
        setHeader( R.string.permissions_title );
        showBottomBarButtons( null, AskForPermissionsController.BUTTON_GRANT_PERMISSIONS );

        m_implController.onAttachToParent();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onForeground() {
        m_implController.onForeground();
    }

    @Handler( declaredIn = EventCode.class, key = "ON_PERMISSIONS_SYSTEM_REQUEST_RESPONSE" )
    public void onPermissionsSystemRequestResponse( PermissionSystemRequestResult response ) {
        m_implController.refreshPage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFragmentClick( int buttonId ) {
        m_implController.onFragmentClick( buttonId );
        super.onAction( buttonId );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState( final StateReader<ControllerStateKey> stateReader ) {
        // A fresh request object is filled from the saved state and replaces the current one.
        PermissionRequestData request = new PermissionRequestData();
        stateReader.readSerializable( KEY_REQUEST, request );
        m_implController.setRequest( request );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState( final StateWriter<ControllerStateKey> stateWriter ) {
        // Nothing is written when there is no request.
        if ( m_implController.getRequest() != null ) {
            stateWriter.writeSerializable( KEY_REQUEST, m_implController.getRequest() );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onWizardPageInit( IWizardController wizard ) {
        // m_wizard stays null until this call, and onSuccess then falls back to navigateBack.
        m_wizard = wizard;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onWizardEvent( IWizardEvent event ) {
        // Returns true for every wizard event, without inspecting it.
        return true;
    }
}
