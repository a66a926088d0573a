package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

/**
 * B6, unresolved and ignored threats: what a scan finds stays listed as unresolved until the user
 * resolves it; ignored, it leaves the list, joins the ignored list and the next scan passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatResolutionTest {
    public OnDemandScanTest.ScanListener m_listener = new OnDemandScanTest.ScanListener();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
    }

    public final List<FoundThreat> scan() {
        m_listener.m_report = null;
        CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
        AntivirusStart.waitFor(() -> m_listener.m_report != null);
        return m_listener.m_report.getReportedThreats();
    }

    public static List<FoundThreat> unresolved() {
        return (List<FoundThreat>) CommandHelper.send(CmdCode.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS).getResult();
    }

    @Test
    public void ignoredThreatLeavesTheUnresolvedListAndIsPassedByTheNextScan() throws Exception {
        File infected = OnDemandScanTest.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", OnDemandScanTest.EICAR);
        assertEquals(1, scan().size());
        AntivirusStart.waitFor(() -> unresolved().size() == 1);
        FoundThreat threat = unresolved().get(0);
        assertEquals(infected.getAbsolutePath(), threat.getPath());

        // The user's Ignore in the unresolved threats list, as ThreatListPageController resolves it.
        threat.setAction(3);
        List<FoundThreat> resolved = (List<FoundThreat>) CommandHelper.send(CmdCode.ANTIVIRUS_RESOLVE_THREATS, java.util.Collections.singletonList(threat)).getResult();

        assertEquals(1, resolved.size());
        AntivirusStart.waitFor(() -> unresolved().isEmpty());
        List<IgnoredThreat> ignored = (List<IgnoredThreat>) CommandHelper.send(CmdCode.ANTIVIRUS_GET_IGNORED_THREATS).getResult();
        assertEquals(1, ignored.size());
        assertTrue(scan().isEmpty());
        assertTrue(infected.exists());
    }
}
