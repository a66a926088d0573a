/*
 * Builds a Producer that, on each provide call, suspends until the startup gate is ready and then
 * wraps the settings repository in a new SettingValueResolver.
 */
package app.action

import app.base2.StartupGate
import app.callback.Producer
import settings.SettingValueResolver
import settings.SettingsRepository

class ActionFactory {
    fun create(input1: StartupGate, input2: SettingsRepository): Producer {
        return CapturedAction(input1, input2)
    }

    private class CapturedAction(
        private val startupGate: StartupGate,
        private val settingsRepository: SettingsRepository,
    ) : Producer {
        override suspend fun provide(): SettingValueResolver {
            // No resolver is created before startup completes, and none is cached between calls.
            startupGate.awaitReady()
            return SettingValueResolver(settingsRepository)
        }
    }
}
