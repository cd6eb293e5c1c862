/*
 * Handles logout work and provides two helpers: one clears the messages database and one ends the
 * SSO session. handle runs a LogoutTask with the flag through withContext on the given dispatcher,
 * so the caller suspends until the task finishes. clearDatabase captures any failure in its Result
 * and reports it instead of throwing. logoutFromSso returns early when there is no refresh token;
 * otherwise it clears tokens after the request whether or not the request succeeds.
 */
package unnamed

import android.content.Context
import com.garvavia.database.AppDatabase
import dagger.Lazy
import java.io.IOException
import java.util.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LogoutRepository(
    val coroutineScope: CoroutineDispatcher,
    val apiClient: SessionApi,
    val errorReporter: TimberLogger,
    val settings: AppSettings,
    val sessionGuard: Optional<SessionGuard>,
    val remoteFeaturesToggleProvider: FeatureToggleSync,
    val dataManager: Lazy<DataManager>,
    val googleFitClient: GoogleFitClient,
    val authenticationHelper: AuthenticationHelper,
    val userStore: UserPreferences,
    val ssoClient: SsoClient,
    val configProvider: ApiEnvironmentResolver,
    val appDatabase: AppDatabase,
    val context: Context,
) : LogoutHandler, SuspendBooleanCallback {

    override suspend fun handle(flag: Boolean) {
        withContext(coroutineScope, LogoutTask(null, this, flag))
    }

    companion object {
        @JvmStatic
        suspend fun clearDatabase(repository: LogoutRepository): Result<Unit> {
            // runCatching turns any throwable from the delete into a failed Result, which is
            // logged and then returned to the caller.
            val result = runCatching<Unit> {
                repository.appDatabase.deleteMessagesDatabase(repository.context, repository.errorReporter)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                repository.errorReporter.logError(error)
            }
            return result
        }

        @JvmStatic
        suspend fun logoutFromSso(repository: LogoutRepository) {
            val refreshToken = repository.authenticationHelper.getRefreshToken()
            // A null or blank token skips both the logout request and the token clearing.
            if (refreshToken.isNullOrBlank()) {
                return
            }
            try {
                try {
                    val environment = repository.configProvider.record
                    // The logout endpoint is built from the scheme and SSO domain of the current
                    // environment record.
                    val logoutUrl =
                        environment.scheme + "://" + environment.ssoDomain + "/auth/realms/example/protocol/openid-connect/logout"
                    repository.apiClient.logout(logoutUrl, "app", refreshToken)
                } catch (e: IOException) {
                    repository.errorReporter.logError(Error("Can not logout from SSO", e))
                }
            } finally {
                // Tokens are cleared on success, after a logged IOException, and when any other
                // exception propagates.
                repository.authenticationHelper.clearTokens()
            }
        }
    }
}
