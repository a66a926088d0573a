package com.quanorix.antiviruscore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * B5, quarantine: a found threat goes into quarantine (its file leaves the storage) and comes back
 * on restore, with the quarantine count following.
 */
@RunWith(RobolectricTestRunner.class)
public class QuarantineTest {
    public static class QuarantineListener extends ModuleBase {
        public List<QuarantineFileHeader> m_items;
        public Integer m_count;
        public int m_changes;

        @Handler(declaredIn = EventCode.class, key = "QUARANTINE_FILES_CHANGED")
        public void onChanged() {
            m_changes++;
        }

        @Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_QUARANTINE_ITEMS")
        public void onItems(List items) {
            m_items = items;
        }

        @Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_QUARANTINE_ITEMS_COUNT")
        public void onCount(Integer count) {
            m_count = count;
        }
    }

    public QuarantineListener m_listener = new QuarantineListener();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
    }

    public final int count() {
        m_listener.m_count = null;
        CommandHelper.send(CmdCode.ANTIVIRUS_GET_QUARANTINE_ITEMS_COUNT);
        AntivirusStart.waitFor(() -> m_listener.m_count != null);
        return m_listener.m_count;
    }

    @Test
    public void threatGoesIntoQuarantineAndIsRestored() throws IOException {
        File infected = OnDemandScanTest.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", OnDemandScanTest.EICAR);
        byte[] content = Files.readAllBytes(infected.toPath());

        CommandHelper.send(CmdCode.ANTIVIRUS_QUARANTINE_INSERT_LIST,
                Collections.singletonList(new FoundThreat(infected.getAbsolutePath(), "Teststring.Eicar", 0, null)));
        AntivirusStart.waitFor(() -> m_listener.m_changes == 1);

        assertFalse(infected.exists());
        assertEquals(1, count());
        CommandHelper.send(CmdCode.ANTIVIRUS_GET_QUARANTINE_ITEMS);
        AntivirusStart.waitFor(() -> m_listener.m_items != null);
        QuarantineFileHeader item = m_listener.m_items.get(0);
        assertEquals(infected.getAbsolutePath(), item.getFileName());
        assertEquals("Eicar", FoundThreatDetailInfo.parse(item.getThreatName()).getThreatDisplayName());

        CommandHelper.send(CmdCode.ANTIVIRUS_QUARANTINE_RESTORE, Collections.singletonList(item));
        // The restore has written the file back once it reports the quarantine changed.
        AntivirusStart.waitFor(() -> m_listener.m_changes == 2);

        assertArrayEquals(content, Files.readAllBytes(infected.toPath()));
        AntivirusStart.waitFor(() -> count() == 0);
    }
}
