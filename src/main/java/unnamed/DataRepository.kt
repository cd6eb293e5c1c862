package unnamed

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Data access keyed by a string id. Every suspending call returns an untyped Any?.
 */
interface DataRepository {
    suspend fun saveContainer(): Any?
    val source: SharedFlow<LoginEvent>
    suspend fun fetchDetails(id: String): Any?
    suspend fun fetchSummary(id: String): Any?
    suspend fun fetchByDate(id: String, date: LocalDate): Any?
    suspend fun updateEntry(id: String, payload: String): Any?
}

/** The log-in events as a flow: every collector gets each event sent while it collects. */
fun DataRepository.sessionStates(): Flow<LoginEvent> = source
