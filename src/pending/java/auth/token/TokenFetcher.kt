/*
 * Asks the task status service, through the API client, whether a token is ready for the given
 * OpenID token, and maps the answer to a TokenResult.
 */
package auth.token

import retry.ApiClient
import app.fetch.FetchService
import task.status.TaskStatusClient
import task.status.TaskStatusClient.TaskStatus
import token.MecTokenOps

class TokenFetcher(
    private val client: ApiClient,
    private val settings: FetchService
) {

    suspend fun fetchToken(openidToken: String): TokenResult {
        val status = client.execute(TaskStatusClient(openidToken, settings))
        // A pending task yields NoToken rather than an error, and a success carries its token.
        return when (status) {
            TaskStatus.Pending -> TokenResult.NoToken
            is TaskStatus.Success -> TokenResult.Success(status.mecToken)
        }
    }

    sealed class TokenResult {
        object NoToken : TokenResult()
        data class Success(val mecToken: MecTokenOps) : TokenResult()
    }
}
