/*
 * Supplies display text for a contact group, falling back to the localized unnamed string when the
 * group has no title.
 */
package com.quanorix.antispamgui.helpers;

import com.quanorix.antispam.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commontools.common.entities.PhoneContactGroup;

public class AntispamUIHelper {

	public static String createContactGroupTitle(PhoneContactGroup contactGroup) {
		if (contactGroup.getTitle() == null) {
			return GuiResources.getString(R.string.common_unnamed);
		} else {
			return contactGroup.getTitle();
		}
	}
}
