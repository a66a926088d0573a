package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertTrue;

import com.quanorix.antiviruscore.AntivirusStart;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import standin.LicenseServer;

/**
 * The licence's re-validation: the update server refuses the device's credentials (an
 * update mirror on this machine that answers 401), so the app asks the licence server for its
 * licence file again; the licence stand-in refuses that, and the licence the device has stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LicenseRefreshTest {
    @Test
    public void unauthorizedUpdateMakesTheAppFetchItsLicenceAgain() throws Exception {
        LicenseServer server = AppStart.licenceServer();
        HttpServer mirror = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mirror.createContext("/", exchange -> exchange.sendResponseHeaders(401, -1));
        mirror.start();
        AppStart app = AntivirusStart.setUp();
        AntivirusStart.openAntivirus(app);
        app.tapRow(R.id.menuAntivirusSettings);
        app.tapRow(R.id.menu_widget_db_update_server);
        AppStart.tapInPopup(app.activity().getString(R.string.mirror));
        app.type(R.id.serverAddress, "http://127.0.0.1:" + mirror.getAddress().getPort());
        app.click(R.id.button_right);   // save
        app.click(R.id.action_bar_home);

        app.tapRow(R.id.menuUpdateDb);
        AppStart.waitFor(() -> server.requests().stream().anyMatch(request -> request.contains("<ecp:command name=\"get-license-file\"")));
        assertTrue(LicensingHelper.isPremiumFeatureSetActive());
        mirror.stop(0);
        server.stop();
    }
}
