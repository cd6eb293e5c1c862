/*
 * Resolves a date for the repository in three steps. It first returns the lastClickedDate of the
 * cached features configuration, then the lastClickedDate of a freshly fetched configuration, and
 * finally the startDate of whatever configuration is cached after the fetch. resolveDate is a
 * hand-written suspend state machine: it reuses a ResolveDateContinuation frame when that frame
 * comes back with its sign bit set, and otherwise wraps the caller's continuation in a new frame.
 */
package unnamed

import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

class DateRepository(
    @JvmField val clock: DateTimeHelper,
    @JvmField val userDataStorage: PreferencesRepository,
    @JvmField val profileRepository: FeaturesConfigRepository,
    @JvmField val defaultsProvider: CoroutineDispatcher,
    @JvmField val inMemoryDataStorage: InMemoryDataStorage
) {

    companion object {
        // Continuation: label 1 continues after the configuration has been fetched.
        @JvmStatic
        fun resolveDate(repository: DateRepository, continuation: iV): Any? {
            var repo = repository
            val frame: ResolveDateContinuation
            // A set sign bit in label marks a resumption of this same frame. Clearing the bit
            // restores the real state before it is dispatched on.
            if (continuation is ResolveDateContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = ResolveDateContinuation(repo, continuation)
            }
            var result = frame.result
            val suspended = COROUTINE_SUSPENDED
            val state = frame.label
            if (state != 0) {
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                repo = frame.repository
                ResultKt.throwOnFailure(result)
            } else {
                ResultKt.throwOnFailure(result)
                val configRepository = repo.profileRepository
                val cached = configRepository.cachedConfiguration
                if (cached != null) {
                    val cachedDate = cached.lastClickedDate
                    if (cachedDate != null) {
                        return cachedDate
                    }
                }
                // The repository is saved in the frame before suspending because locals do not
                // survive suspension; the label 1 path reads it back.
                frame.repository = repo
                frame.label = 1
                result = configRepository.fetchConfiguration(frame)
                if (result === suspended) {
                    return suspended
                }
            }
            val fetched = result as FeaturesConfiguration?
            val date: LocalDate? = fetched?.lastClickedDate
            // The fallback applies when the fetch returns null or a configuration without
            // lastClickedDate. It then reads the cached configuration again and returns its
            // startDate, or null if nothing is cached.
            if (date == null) {
                val latest = repo.profileRepository.cachedConfiguration
                return latest?.startDate
            }
            return date
        }
    }
}
