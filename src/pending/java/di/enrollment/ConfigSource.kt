/*
 * Producer that fetches the seat and then the client details sequentially and combines them with
 * buildAccountConfig.
 */
package di.enrollment

import account.ClientInfo
import account.SeatInfo
import app.association3.ClientDetails
import app.callback.Producer
import org.koin.core.scope.Scope

internal class ConfigSource(
    private val scope: Scope,
) : Producer {
    /**
     * A producer that returns another type makes the cast throw ClassCastException.
     */
    override suspend fun provide(): ClientInfo =
        buildAccountConfig(
            scope.entryPoint.useCase.provide() as SeatInfo,
            scope.entryPoint.firstUseCase.provide() as ClientDetails
        )
}
