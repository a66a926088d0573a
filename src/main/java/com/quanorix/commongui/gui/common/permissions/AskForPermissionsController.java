package com.quanorix.commongui.gui.common.permissions;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.SimpleClickController;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.entities.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of ask for permission GUI that can be embedded into any page or dialog GUI element.
 */
public abstract class AskForPermissionsController extends SimpleClickController {
    /**
     * Button which asks for missing permissions.
     */
    public static ActionButton BUTTON_GRANT_PERMISSIONS = ActionButtonFactory.createButton( 0, R.string.common_continue );

    /**
     * Traditional fragment with UI.
     */
    public AskForPermissionsFragment m_fragment = new AskForPermissionsFragment();

    /**
     * Object which holds all data needed to properly show missing permissions and handle user response.
     */
    public PermissionRequestData m_request = new PermissionRequestData( new PermissionFeature( 0 ),
                                                                        Collections.< PermissionDescriptor >emptyList() );

    /**
     * List of unavailable permissions.
     */
    public List<String> m_unavailablePermissions = new ArrayList<>();

    /**
     * Test if there are any missing permissions at all.
     */
    public boolean areUnavailablePermissions() {
        return m_unavailablePermissions.size() > 0;
    }

    /**
     * Show system dialog window asking user for missing permissions.
     */
    public void askForPermissions() {
        // When any permission the user rejected before now reports no rationale, the system treats
        // it as "never ask again" and will not show its dialog. In that case the user is sent to
        // the app details settings screen instead.
        if ( !isPermissionDialogUnavailable() ) {
            // The array is sized exactly to the list, so toArray fills it and returns it
            // unchanged.
            String[] permissions = new String[ m_unavailablePermissions.size() ];
            permissions = m_unavailablePermissions.toArray( permissions );

            // The permission result comes back through the host's result callback tagged with
            // request code 10.
            showSystemPermissionDialog( permissions,
                                        10 );
        }
        else {
            SystemSettingsGUI.navigateToApplicationDetailsScreen( AndroidApiServiceManager.get( PackageManager.class ).getPackageName() );

            // The event carries the same list that is sent to settings. Listeners receive the
            // field's current list object.
            CommandHelper.postEvent( EventCode.PERMISSIONS_FROM_SETTINGS_REQUESTED, m_unavailablePermissions );

            final UiThreadHandler uiThreadHandler = UiThreadHandler.getInstance();
            // The tip dialog is posted 300 ms after the settings navigation has been started,
            // rather than being shown in the same call.
            uiThreadHandler.invokeDelayed( new Action() {
                @Override
                public void performAction() {
                    // The anonymous action reads the m_unavailablePermissions field when it runs,
                    // not when it is posted. A refresh within the 300 ms changes which groups the
                    // tip dialog lists.
                    GuiTools.showDialog( RegularPermissionsTipDialogController.class,
                                         RegularPermissionsTipDialogController.createControllerParams( PermissionsHelper.getPermissionGroups( m_unavailablePermissions ) ) );
                }
            }, 300 );
        }
    }

    /**
     * Compute list of permissions currently unavailable.
     */
    public void computeUnavailablePermissions() {
        // All permissions of all required descriptors are flattened into one list, and the filter
        // command is asked for the missing ones.
        List<String> permissions = PermissionDescriptor.getAllPermissions( m_request.getRequiredPermissions() );

        // The field is replaced, not merged. The command's result must be a List of permission
        // names, since the cast is unchecked.
        m_unavailablePermissions = ( List<String> )CommandHelper.send( CmdCode.PERMISSIONS_FILTER_OUT_AVAILABLE,
                                                                       permissions ).getResult();
    }

    /**
     * @return list of descriptors which should be shown in list of permissions.
     */
    public final List<PermissionDescriptor> getDescriptorsToShow() {
        // Show permission only if it has missing requirement
        List<PermissionDescriptor> requiredPermissions = new ArrayList<>( m_request.getRequiredPermissions().size() );
        // A descriptor is added once, at its first missing permission, and the request's
        // descriptor order is kept. Descriptors with nothing missing are skipped.
        for ( PermissionDescriptor descriptor : m_request.getRequiredPermissions() ) {
            for ( String permission : descriptor.getRequiredPermissions() ) {
                if ( m_unavailablePermissions.contains( permission ) ) {
                    requiredPermissions.add( descriptor );
                    break;
                }
            }
        }

        return requiredPermissions;
    }

    /**
     * @return object holding necessary data for ask for permissions GUI.
     */
    public PermissionRequestData getRequest() {
        return m_request;
    }

    /**
     * @return true if rationale should be shown for any unavailable permission; false otherwise.
     */
    public boolean isDescriptionNeeded() {
        // Returns true at the first missing permission that needs a rationale. An empty list gives
        // false.
        for ( String permission : m_unavailablePermissions ) {
            if ( shouldShowRequestPermissionRationale( permission ) ) {
                return true;
            }
        }

        return false;
    }

    /**
     * @return true if system permission dialog can't be used, false otherwise
     */
    public boolean isPermissionDialogUnavailable() {
        // Only permissions rejected in the past are checked. The rationale call also returns false
        // for a permission never requested, which must not trigger the settings route.
        Collection<String> rejectedPermissions = ( Collection<String> )CommandHelper.send( CmdCode.PERMISSIONS_GET_REJECTED_IN_PAST,
                                                                                           m_unavailablePermissions ).getResult();
        // An empty rejected collection yields false, so the system dialog is used.
        for ( String permission : rejectedPermissions ) {
            // If system returns false, the "never ask for permission" was selected
            if ( !shouldShowRequestPermissionRationale( permission ) ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Set up fragment from request data and show list of missing permissions.
     */
    public void onAttachToParent() {
        // Set request string or hide it
        if ( m_request.getPermissionRequestLabelId() != 0 ) {
            m_fragment.setRequestStringId( m_request.getPermissionRequestLabelId() );
        }
        else {
            m_fragment.hideRequestString();
        }

        // Set notification label and use warning mode
        if ( m_request.getNotificationLabelId() != 0 && m_request.isWarningMode() ) {
            m_fragment.showInWarningMode( m_request.getNotificationLabelId() );
        }

        // The refresh runs before the click listener is set. It can call onSuccess during attach
        // when nothing is missing.
        refreshPage();

        m_fragment.setOnFragmentClickListener( this );
    }

    /**
     * Refresh data on page after application gets into foreground again.
     */
    public void onForeground() {
        // Re-queries permissions, because they may have been granted in settings while the app
        // was in the background.
        refreshPage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFragmentClick( int buttonId ) {
        // The code is compared with the shared static button, so hosts must show that same button
        // for grant to work.
        if ( buttonId == BUTTON_GRANT_PERMISSIONS.getCode() ) {
            // User tapped grant button, request permissions
            askForPermissions();
        }
    }

    /**
     * Refresh current page with new list of permissions.
     */
    public void refreshPage() {
        // Get list of available permissions
        computeUnavailablePermissions();

        // Get updated list of permissions
        List<PermissionDescriptor> permissionsToShow = getDescriptorsToShow();
        // An empty list means every required permission is granted. onSuccess can run again on
        // every later refresh or foreground.
        if ( permissionsToShow.size() > 0 ) {
            // Show all permissions and wait for user action
            m_fragment.setPermissionList( permissionsToShow );
        }
        else {
            // All permissions are available now.
            onSuccess();
        }
    }

    /**
     * Life cycle method when permissions are successfully granted by the user.
     */
    public abstract void onSuccess();

    /**
     * Set request object.
     *
     * @param request request object
     */
    public void setRequest( PermissionRequestData request ) {
        m_request = request;
    }

    /**
     * Enables and disables permissions image.
     *
     * @param visible if true image is shown, otherwise is hidden
     */
    public void showImage( boolean visible ) {
        m_fragment.showImage( visible );
    }

    /**
     * Retrieve system dialog from android system.
     *
     * @param permissions array of permissions to show
     * @param requestCode request code of system permissions dialog
     */
    public abstract void showSystemPermissionDialog( String[] permissions, int requestCode );

    /**
     * Gets whether you should show UI with rationale for requesting a permission. You should do this only if
     * you do not have the permission and the context in which the permission is requested does not clearly
     * communicate to the user what would be the benefit from granting this permission.
     *
     * @param permission A permission your app wants to request
     * @return Whether you can show permission rationale UI
     */
    public abstract boolean shouldShowRequestPermissionRationale( final String permission );

    /**
     * {@inheritDoc}
     */
    @Override
    public AskForPermissionsFragment getFragment() {
        return m_fragment;
    }
}
