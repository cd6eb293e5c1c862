package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The names under which LogoutRepository takes what the graph (AppModule) hands it. */
typealias AppSettings = ConsentStore
typealias UserPreferences = PreferencesRepository

/** The graph hands the logout its cache file provider here; the logout itself uses none of it. */
typealias SsoClient = Any

/**
 * The logout's work (LogoutRepository.handle, on its dispatcher): the sign-on session ended and
 * the tokens cleared, the chat database deleted, and the user's data in the preferences (the keys
 * marked deleteOnLogout) removed.
 */
@Suppress("UNUSED_PARAMETER")
fun LogoutTask(completion: Continuation<*>?, repository: LogoutRepository, flag: Boolean): suspend CoroutineScope.() -> Unit = {
    LogoutRepository.logoutFromSso(repository)
    LogoutRepository.clearDatabase(repository)
    val storage = repository.userStore.storage as DataStorage
    PreferenceKey.entries.filter { it.deleteOnLogout }.forEach { storage.remove(it.key) }
}
