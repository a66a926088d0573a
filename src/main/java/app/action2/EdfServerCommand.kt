/*
 * Saves the action parameter as the ECP server setting and then reruns association, both inside
 * one Completable that runs on the preferences dispatcher.
 */
package app.action2

import app.association4.AssociationInitializer
import app.config.actions.ConfigActionSource
import threading.ConfigProvider as AppPreferences
import com.quanorix.commoncore.core.settings.SettingKey
import com.quanorix.framework.settings.SettingsServiceModule
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable

internal class BusinessServerAction(
    private val taskRunner: SettingsServiceModule,
    private val persistence: AppPreferences,
    private val associationInit: AssociationInitializer,
) : ConfigActionSource {
    override fun name(): String = "change_edf_server_to"

    override fun execute(parameter: String): Completable {
        return rxCompletable(persistence.dispatcher) {
            // The write finishes before the association run starts, so the run sees the stored
            // value.
            taskRunner.write(SettingKey.ECP_SERVER, parameter)
            associationInit.run()
        }
    }
}
