/*
 * Builds the app label by formatting the label template resource with the app name resource. The
 * getClass() calls throw NullPointerException at once if the context, name or label is null.
 */
package app.support2;

import android.content.Context;
import android.content.res.Resources;
import app.resid.ResourceIds;

public abstract class ResourceLabels {

  public static final String buildAppLabel(Context context) {
    context.getClass();
	final Resources resources = context.getResources();
    final String name = resources.getString(ResourceIds.app_label_name);
	(name).getClass();
	final String label = resources.getString(ResourceIds.app_label_template, name);
	(label).getClass();
	return label;
  }
}
