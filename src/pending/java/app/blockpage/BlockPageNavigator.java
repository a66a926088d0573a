/*
 * Shows a block page by writing it into the local server's root directory and then opening its URL
 * in the chosen browser; the write comes first so the file exists before the browser requests it.
 */
package app.blockpage;

import android.net.Uri;

import app.browser4.BrowserInfo;

import browser.links.BrowserLauncher;

import web.server.ServerEndpoint;

public class BlockPageNavigator {
    public final BrowserLauncher launcher;
    public final BlockPageWriter writer;

    public BlockPageNavigator(BlockPageWriter writer, BrowserLauncher launcher) {
        this.writer = writer;
        this.launcher = launcher;
    }

    public final Uri buildUri(ServerEndpoint address, String fileName) {
        return new Uri.Builder().scheme(address.getScheme()).encodedAuthority(address.getHostPort()).path(fileName).build();
    }

    public void show(BrowserInfo chosenBrowser, BlockPageConfig pageConfig, ServerEndpoint localServer) {
        this.writer.writePage(localServer.getRootDir(), pageConfig);
        Uri uri = buildUri(localServer, pageConfig.getFileName());
        this.launcher.openInBrowser(chosenBrowser, uri);
    }
}
