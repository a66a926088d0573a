package com.quanorix.antiviruscore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.UpdateSource;

/**
 * Detection-module update: the user points the advanced settings' update server at a local
 * mirror (the update-source stand-in) and updates from the Antivirus page; the newer module is
 * fetched from the mirror. The warning about old modules asks, when turned on, to warn after an
 * interval of the user's choice, and then does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DetectionModuleUpdateTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();
    public UpdateSource m_source;
    public AppStart m_app;

    @After
    public void tearDown() {
        if (m_source != null) {
            m_source.stop();
        }
        m_app.stop();
    }

    @Test
    public void updateFromTheAntivirusPageFetchesTheModuleFromTheMirror() throws Exception {
        File mirror = m_folder.newFolder("mirror");
        Files.write(new File(mirror, "update.ver").toPath(), "em025_32.dat\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(mirror, "em025_32.dat").toPath(), "build=2001\nversion=2001\ndate=20250301\n".getBytes(StandardCharsets.UTF_8));
        m_source = new UpdateSource(mirror);
        AppStart app = m_app = AntivirusStart.setUp();
        AntivirusStart.openAntivirus(app);
        app.tapRow(R.id.menuAntivirusSettings);
        app.tapRow(R.id.menu_widget_db_update_server);
        AppStart.tapInPopup(app.activity().getString(R.string.mirror));
        // The page takes a web address with a host name of dots (Patterns.WEB_URL): the loopback's.
        app.type(R.id.serverAddress, m_source.url().replace("localhost", "127.0.0.1"));
        app.click(R.id.button_right);   // save
        app.click(R.id.action_bar_home);
        m_source.m_requests.clear();

        app.tapRow(R.id.menuUpdateDb);
        AppStart.waitFor(() -> m_source.m_requests.stream().anyMatch(request -> request.contains("em025_32.dat")));
        assertTrue(m_source.m_requests.toString(), m_source.m_requests.stream().anyMatch(request -> request.contains("update.ver")));
    }

    @Test
    public void oldModulesWarningAsksForItsOwnInterval() {
        AppStart app = m_app = AntivirusStart.setUp();
        AntivirusStart.openAntivirus(app);
        app.tapRow(R.id.menuAntivirusSettings);
        app.tapRow(R.id.menu_item_db_warning_switch);
        String question = ((TextView) AppStart.popup().findViewById(R.id.question)).getText().toString();
        assertTrue(question, question.contains("interval"));
        AppStart.tapInPopup(app.activity().getString(R.string.common_change));
        assertFalse((Boolean) CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.GET_DATABASE_WARNING_AUTOMATICALLY).getResult());
    }
}
