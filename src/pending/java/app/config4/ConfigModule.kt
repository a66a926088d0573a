/*
 * Builds a Producer that loads Settings from the raw config resource. createConfigLoader returns a
 * private ConfigLoader. Each provide call reads the whole resource as UTF-8 text and passes it to
 * Settings.Builder, so every call rereads the resource.
 */
package app.config4

import android.content.Context
import app.callback.Producer
import app.charsets.CharsetFactory
import threading.ConfigProvider as AppPreferences
import app.settings.Settings
import kotlinx.coroutines.withContext
import java.io.BufferedReader

class ConfigModule {

    fun createConfigLoader(appPreferences: AppPreferences, context: Context): Producer =
        ConfigLoader(
            appPreferences = appPreferences,
            context = context
        )

    private class ConfigLoader(
        private val appPreferences: AppPreferences,
        private val context: Context
    ) : Producer {
        // The resource read and the Settings build run on appPreferences.dispatcher rather than the
        // caller's context.
        override suspend fun provide(): Any =
            withContext(appPreferences.dispatcher) {
                // use closes the reader even if readText throws, so a failed read does not leave
                // the resource stream open.
                context.resources.openRawResource(R.raw.config)
                    .bufferedReader(charset = CharsetFactory.utf8)
                    .use(BufferedReader::readText)
                    .let { text -> Settings.Builder().text(text).build() }
            }
    }

}
