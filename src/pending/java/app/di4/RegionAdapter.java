package app.di4;

import app.shared2.ProcessModeResolver;
import process.ProcessMode;

public class RegionAdapter {

    /**
     * Returns the mode the resolver reports; nothing is cached here.
     */
    public ProcessMode extractRegion(ProcessModeResolver modeAccessor) {
        return modeAccessor.resolveMode();
    }
}
