package app.plugin;

import io.ktor.client.plugins.HttpClientPlugin;

/**
 * Plugin created by {@link Plugins}.
 */
public interface Plugin extends HttpClientPlugin {

}
