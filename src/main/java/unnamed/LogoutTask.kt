package unnamed

import com.garvavia.MyApplication
import kotlinx.coroutines.CoroutineScope

/**
 * The log-out's steps on the repository's dispatcher: the sign-on session ends (its refresh token
 * revoked, the stored tokens cleared) and the chat database is deleted.
 */
class LogoutTask(
    private val completion: Any?,
    private val repository: LogoutRepository,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LogoutRepository.logoutFromSso(repository)
        LogoutRepository.clearDatabase(repository)
    }
}

/** The stored refresh token, from the application's token storage (as AuthTokenManager reads it). */
fun SessionPreferences.getRefreshToken(): String? =
    EntryPoints.get(MyApplication.getAppContext(), ScreenDependencies2::class.java).getTokenStorage().getRefresh()

fun SessionPreferences.clearTokens() = clearAll()
