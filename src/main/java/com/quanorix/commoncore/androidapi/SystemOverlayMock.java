/*
 * Test double for SystemOverlay whose hasOverlayPermission returns false, so code under test sees
 * overlay permission as denied.
 */
package com.quanorix.commoncore.androidapi;

import com.quanorix.commongui.androidapi.SystemOverlay;
import com.quanorix.framework.proguard.KeepForTests;

@KeepForTests
public class SystemOverlayMock extends SystemOverlay {

    @Override
    public boolean hasOverlayPermission()
    {
        return false;
    }

}
