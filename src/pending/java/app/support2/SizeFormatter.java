package app.support2;

import app.config6.FileSize;
import app.overlay.ResourceUtils;
import app.resid.ResourceIds;

public abstract class SizeFormatter {

  public static String formatSize(FileSize size) {
    // The template receives the number text and the localized unit name as its two arguments.
    return ResourceUtils.getFormattedString(ResourceIds.size_format, size.format2(), unitLabel(size.getUnit()));
  }

  public static String unitLabel(FileSize.SizeUnit unit) {
    int resId;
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
	  // Bytes and any unit not listed above share the bytes label.
	  default:
	    resId = ResourceIds.unit_bytes;
	    break;
	}
    return ResourceUtils.getString2(resId);
  }

  /**
   * Resolves the given string resource and wraps it in the count_format template.
   */
  public static String formatCount(int resId) {
    return ResourceUtils.getFormattedString(ResourceIds.count_format, ResourceUtils.getString2(resId));
  }
}
