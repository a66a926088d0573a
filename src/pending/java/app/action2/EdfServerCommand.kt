package app.action2

import app.association4.AssociationInitializer
import app.config.actions.ConfigActionSource
import threading.ConfigProvider as AppPreferences
import app.serverconfig.ServerConfigProvider
import io.reactivex.rxjava3.core.Completable
import tu0.h_2

internal class BusinessServerAction(
    private val taskRunner: ServerConfigProvider,
    private val persistence: AppPreferences,
    private val associationInit: AssociationInitializer,
) : ConfigActionSource {
    /**
     * Identifier of this config action; the parameter passed to execute is the new server URL.
     */
    override fun name(): String = "change_edf_server_to"

    override fun execute(parameter: String): Completable {
        // The server URL is changed before the association run, so that run happens after the
        // change.
        return h_2.b(persistence.dispatcher) {
            taskRunner.setServerUrl(parameter)
            associationInit.run()
        }
    }
}
