/*
 * Fills a permissions page view that an outer controller has already inflated. bindToView stores
 * the view and builds a non-selectable list inside its permission_list child. setPermissionList
 * then feeds descriptors to that list, and the adapter turns each one into a title and an optional
 * description row. The other methods only show, hide or fill views found by id under the stored
 * view, so each must run after bindToView.
 */
package com.quanorix.commongui.gui.common.permissions;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;

import java.util.List;

public class AskForPermissionsFragment extends SimpleClickFragment implements IBindableFragment {
    /**
     * List of permissions to be granted
     */
    public SimpleListViewFragment<PermissionDescriptor> m_permissionListFragment;

    /**
     * Adapter showing list of permission items
     */
    public IListViewFragment.IDataAdapter<PermissionDescriptor> m_permissionListAdapter = new IListViewFragment.IDataAdapter<PermissionDescriptor>() {
        // The list fragment calls this for each row; the title is always set, while whether the
        // description row appears depends on its resource id.
        @Override
        public void onBindItem( final PermissionDescriptor item, final View view, final IListViewFragment.BindingDirection direction ) {
            TextView permissionTitle = view.findViewById( R.id.permission_title );
            permissionTitle.setText( item.getPermissionTextId() );

            TextView permissionDescription = view.findViewById( R.id.permission_description );
            // Only a positive id counts as a description, and 0 hides the row with GONE so it
            // takes no space. Both branches set the visibility on every bind, so the result never
            // depends on what the view showed before.
            if ( item.getDescriptionTextId() > 0 ) {
                permissionDescription.setText( item.getDescriptionTextId() );
                permissionDescription.setVisibility( View.VISIBLE );
            }
            else {
                permissionDescription.setVisibility( View.GONE );
            }
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindToView( final View view ) {
        // Stored first because hideRequestString, setRequestStringId, showImage and
        // showInWarningMode all read it back through getView.
        setView( view );

        // A new list fragment is built on each bind, and the field is null until the first bind,
        // so setPermissionList cannot be called earlier.
        m_permissionListFragment = new SimpleListViewFragment<>( R.layout.ask_permissions_item,
                                                                 m_permissionListAdapter );
        m_permissionListFragment.setSelectable( false );
        m_permissionListFragment.setRowSeparator( R.layout.divider_no_divider );
        m_permissionListFragment.bindToView( view.findViewById( R.id.permission_list ) );
    }

    /**
     * Hides request text string on screen
     */
    public void hideRequestString() {
        View view = getView();
        ViewUtils.setVisible( ( TextView )view.findViewById( R.id.request ),
                              false );
    }

    /**
     * Set permission description text.
     *
     * @param permissions list of permission descriptions
     */
    public void setPermissionList( List<PermissionDescriptor> permissions ) {
        m_permissionListFragment.setItems( permissions );
    }

    /**
     * Set resource id holding request string
     *
     * @param requestStringId resource id
     */
    public void setRequestStringId( int requestStringId ) {
        View view = getView();
        TextView requestView = ( TextView )view.findViewById( R.id.request );
        requestView.setText( requestStringId );

        ViewUtils.setVisible( requestView,
                              true );
    }

    /**
     * Enables and disables permissions image.
     *
     * @param visible if true image is shown, otherwise is hidden
     */
    public void showImage( boolean visible ) {
        View requestImage = getView().findViewById( R.id.request_image );
        ViewUtils.setVisible( requestImage,
                              visible );
    }

    /**
     * Set warning status
     *
     * @param notificationLabelId id of warning
     */
    public void showInWarningMode( int notificationLabelId ) {
        // Warning mode hides request_header and shows warning_layout; no method here switches back
        // to normal mode.
        View view = getView();

        // Hide normal mode information
        ViewUtils.setVisible( view.findViewById( R.id.request_header ),
                              false );

        // Show warning mode information
        TextView warning = ( TextView )view.findViewById( R.id.warning_text );
        warning.setText( notificationLabelId );
        ViewUtils.setVisible( view.findViewById( R.id.warning_layout ),
                              true );
    }
}
