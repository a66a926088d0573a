/*
 * Supplies the permissions tip dialog with two instructions, first opening settings and then
 * turning the permission on, as a new list on each call.
 */
package com.quanorix.endpoint.gui.permissions;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.permissions.PermissionsTipDialogController;
import com.quanorix.endpoint.R;

import java.util.LinkedList;
import java.util.List;

public class StandalonePermissionsTipDialogController extends PermissionsTipDialogController
{
	@Override
	public List<String> getPermissionTipList()
	{
		List<String> list = new LinkedList<>();
		list.add(GuiResources.getString(R.string.permissions_tip_open_settings));
		list.add(GuiResources.getString(R.string.permissions_tip_turn_on));
		return list;
	}
}
