package com.quanorix.commongui.gui.helpers;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commontools.common.DataSize;

public class GuiTextHelper {
    /**
     *  <p>
     *      Format label according to localized rule
     *   </p>
     */
    public static String formatLabel(int stringId) {
        return GuiResources.getString(R.string.common_label_format, GuiResources.getString(stringId));
    }

    /**
     *  <p>
     *      Put quoted string inside localized rule
     *      The method is used for modifying string, not for accessing resources.
     *   </p>
     */
    public static String formatQuoted(String text) {
        return GuiResources.getString(R.string.common_quoted_format, text);
    }

    /**
     *  format DataSize object into localized string depend on actual file size measure
     */
    public static String formatDataSize(DataSize size) {
        // The number and the unit label go into the localized format, so a translation can reorder
        // them.
        return GuiResources.getString(R.string.common_size_format, size.getSizeString(), formatDataSizeUnit(size.getUnit()));
    }

    /**
     *  format DataSizeUnit according actual size unit
     */
    public static String formatDataSizeUnit(DataSize.SizeUnitType unitType) {
        // Any unit other than kilobytes, megabytes or gigabytes falls to the bytes label. A null
        // unitType throws NullPointerException in the switch.
        int resId;
        switch (unitType){
            case KILOBYTES:
                resId = R.string.common_size_kilobytes;
                break;
            case MEGABYTES:
                resId = R.string.common_size_megabytes;
                break;
            case GIGABYTES:
                resId = R.string.common_size_gigabytes;
                break;
            default:
                resId = R.string.common_size_bytes;
        }
        return GuiResources.getString(resId);
    }
}
