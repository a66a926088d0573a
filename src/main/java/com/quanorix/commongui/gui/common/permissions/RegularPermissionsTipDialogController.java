package com.quanorix.commongui.gui.common.permissions;

import com.quanorix.commoncore.R;
import android.text.TextUtils;

import com.quanorix.commoncore.common.serialization.SerializableList;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.entities.PermissionGroup;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.GuiTextHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Explain user how permissions work in regular Android >6 case.
 */
public class RegularPermissionsTipDialogController extends PermissionsTipDialogController {
    /**
     * Key to store permissions list data to state
     */
    public static final ControllerStateKey KEY_PERMISSION_GROUPS = ControllerStateKey.PARAM_1;

    /**
     * Create state params object for opening this dialog
     *
     * @param permissionGroups List of PermissionGroup which will be queried for missing permission
     * @return initialization state object
     */
    public static StateWriter<ControllerStateKey> createControllerParams( List<PermissionGroup> permissionGroups ) {
        // Groups go under PARAM_1 in a new writer. onRestoreState reads them back from there when
        // the dialog opens.
        StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
        writePermissionGroupsToState( stateWriter, permissionGroups );

        return stateWriter;
    }

    /**
     * @param stateReader state object with permissions list
     * @return List of PermissionGroup with missing permission
     */
    public static List<PermissionGroup> readPermissionGroupsFromState( StateReader<ControllerStateKey> stateReader ) {
        // The element class is given so that the list can rebuild PermissionGroup items when read.
        SerializableList<PermissionGroup> slPermissionGroups = new SerializableList<>( PermissionGroup.class );
        stateReader.readSerializable( KEY_PERMISSION_GROUPS, slPermissionGroups );
        return slPermissionGroups;
    }

    /**
     * Writes list of permission groups to state for future reuse.
     *
     * @param stateWriter      current state writer
     * @param permissionGroups list of PermissionGroup which will be queried for missing permission
     */
    public static void writePermissionGroupsToState( StateWriter<ControllerStateKey> stateWriter, List<PermissionGroup> permissionGroups ) {
        stateWriter.writeSerializable( KEY_PERMISSION_GROUPS, new SerializableList<>( PermissionGroup.class, permissionGroups ) );
    }

    /**
     * List of groups showing missing permissions.
     */
    public List<PermissionGroup> m_permissionGroups = Collections.emptyList();

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getPermissionTipList() {
        // With no groups the array is empty, and the joined text inserted into the second tip is
        // empty.
        String[] labels = new String[ m_permissionGroups.size() ];
        for ( int i = 0; i < m_permissionGroups.size(); i++ ) {
            // Each label is quoted. Two groups, for example, give two quoted labels joined by the
            // list delimiter string.
            labels[ i ] = GuiTextHelper.formatQuoted( m_permissionGroups.get( i ).getLabel() );
        }

        String commaSeparatedPermissionList = TextUtils.join( GuiResources.getString( R.string.common_list_delimeter ),
                                                              labels );

        // The tips are shown in this order: first open the settings entry, then enable the listed
        // permissions.
        List<String> helpList = new LinkedList<>();
        helpList.add( GuiResources.getString( R.string.permissions_tip_1_tap_to_open ) );
        helpList.add( GuiResources.getString( R.string.permissions_tip_2_tap_to_enable,
                                              commaSeparatedPermissionList ) );

        return helpList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState( final StateReader<ControllerStateKey> stateReader ) {
        super.onRestoreState( stateReader );

        // This replaces the default empty list. The key must match the one used by
        // writePermissionGroupsToState.
        m_permissionGroups = readPermissionGroupsFromState( stateReader );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState( final StateWriter<ControllerStateKey> stateWriter ) {
        super.onSaveState( stateWriter );

        // The groups are written back under the same key, so a recreated dialog lists the same
        // permissions.
        writePermissionGroupsToState( stateWriter, m_permissionGroups );
    }

}
