/*
 * Turns sizes and counts into display strings through string resources. formatSize fills the size
 * format resource with size.format2() and the label for the size's unit, which unitLabel looks up.
 */
package app.support2;

import app.config6.FileSize;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;

public abstract class SizeFormatter {

  public static String formatSize(FileSize size) {
    return GuiResources.getString(ResourceIds.size_format, size.format2(), unitLabel(size.getUnit()));
  }

  public static String unitLabel(FileSize.SizeUnit unit) {
    int resId;
	// A null unit throws NullPointerException at this switch.
	switch (unit) {
	  case GIGABYTES:
	    resId = ResourceIds.unit_gigabytes;
	    break;
	  case KILOBYTES:
	    resId = ResourceIds.unit_kilobytes;
	    break;
	  case MEGABYTES:
	    resId = ResourceIds.unit_megabytes;
	    break;
	  // Every unit other than the three listed gets the bytes label.
	  default:
	    resId = ResourceIds.unit_bytes;
	    break;
	}
    return GuiResources.getString(resId);
  }

  /**
   * Wraps the text of the given resource in the count format resource.
   */
  public static String formatCount(int resId) {
    return GuiResources.getString(ResourceIds.count_format, GuiResources.getString(resId));
  }
}
