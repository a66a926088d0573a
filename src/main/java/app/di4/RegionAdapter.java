/*
 * Hands back the launch mode that the given process mode resolver currently resolves.
 */
package app.di4;

import app.shared2.ProcessModeResolver;
import com.quanorix.framework.initialization.ApplicationLaunchMode;

public class RegionAdapter {

    public ApplicationLaunchMode extractRegion(ProcessModeResolver modeAccessor) {
        return modeAccessor.resolveMode();
    }
}
