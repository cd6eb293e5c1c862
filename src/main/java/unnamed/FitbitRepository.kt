/*
 * Packs four unrelated roles into one class: each constructor stores different types in the same
 * three Any? fields, and each method casts those fields back to one constructor's types.
 * refreshAppointments works only on ScopedRunner-built instances, buildAuthUrl and
 * fetchFitbitUserId only on RemoteFeatureSource-built ones, and isEnabled only on
 * StateHolder-built ones. Calling a method on an instance from another constructor fails with
 * ClassCastException.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.garvavia.fitbit.FitbitFetchUserException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

class FitbitRepository {
    /**
     * What source, delegate and scope hold depends on which constructor ran, so any new method
     * must cast them to that constructor's types.
     */
    val source: Any?
    val delegate: Any?
    val scope: Any?

    constructor(
        state: StateHolder,
        parent: FitbitRepository?
    ) {
        this.source = state
        this.delegate = parent
        // Snapshot of the holder's value at construction; isEnabled later compares the holder's
        // current value against it by identity.
        this.scope = state.getValue()
    }

    constructor(
        remoteSource: RemoteFeatureSource,
        chatActions: ChatActions,
        remoteFeatureTogglesProvider: FeatureToggleSync
    ) {
        this.source = remoteSource
        this.delegate = chatActions
        this.scope = remoteFeatureTogglesProvider
    }

    constructor(
        activity: FragmentActivity,
        presenter: NavController,
        clock: DateTimeHelper
    ) {
        this.source = activity
        this.delegate = presenter
        this.scope = clock
    }

    constructor(
        appointmentsRepository: ScopedRunner,
        dependencies: ScreenDependencies3,
        logger: Logger2
    ) {
        this.source = appointmentsRepository
        this.delegate = dependencies
        this.scope = logger
    }

    suspend fun refreshAppointments(): Flow {
        val result = (this.source as ScopedRunner).getCoroutineScope()

        try {
            val dependencies = this.delegate as ScreenDependencies3
            // Runs a FetchRequest on the dispatcher taken from dependencies.repository; the list
            // it returns is cast but not kept.
            CoroutineRunner.suspendWithContext(
                dependencies.repository as CoroutineDispatcher,
                FetchRequest(dependencies, false, null)
            ) as List<*>
        } catch (e: Throwable) {
            // Any Throwable from the fetch is logged through the Logger2 and not rethrown, so the
            // method still returns the coroutine scope.
            ResourceAdapters.logError("Couldn't refresh appointments", e, this.scope as Logger2)
        }

        return result
    }

    fun buildAuthUrl(userId: String): String {
        return "https://${(this.delegate as ChatActions).getRecord().host}/fitbit-auth?userId=${userId}"
    }

    suspend fun fetchFitbitUserId(): String {
        return try {
            val remoteSource = this.source as RemoteFeatureSource
            if ((this.scope as FeatureToggleSync).isToggleEnabled(FeatureFlag.NewFitbitEndpoint)) {
                val response = remoteSource.fetchFitbitInfo()
                WeightLogHelpers.requireBody(response).redirectUrl
            } else {
                val response = remoteSource.fetchUser()
                buildAuthUrl(WeightLogHelpers.requireBody(response).obfuscatedUserId)
            }
        } catch (e: HttpException) {
            throw FitbitFetchUserException
        }
    }

    fun isEnabled(): Boolean {
        // True if the holder's value is no longer the exact object captured at construction;
        // otherwise the parent chain is asked, and a null parent ends it with false. Example: an
        // unchanged value and a null parent give false.
        return (this.source as StateHolder).getValue() !== this.scope ||
            this.delegate != null && (this.delegate as FitbitRepository).isEnabled()
    }
}
