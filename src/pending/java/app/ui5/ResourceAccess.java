/*
 * Exposes the STYLE value of BaseResources as DEFAULT_STYLE and delegates getResources to
 * BaseResources.
 */
package app.ui5;

import android.content.Context;
import android.content.res.Resources;

public abstract class ResourceAccess extends BaseResources {
    public static final int DEFAULT_STYLE = STYLE;

    public static Resources getResources(Context context) {
        return BaseResources.getResources(context);
    }
}
