package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The patient hints (new programme content, new article picks) as PatientHintsRepositoryImplementation
 * keeps them: fetched from the backend, counted for the badges, marked reviewed.
 */
interface UnscheduledHabitsDataSource {
    suspend fun fetchPairs()

    /** Marks the programme hints reviewed; false when there were none. */
    suspend fun fetchCount(): Boolean

    /** Marks the article hints reviewed; false when there were none. */
    suspend fun saveHabit(): Boolean

    /** The discover badge: programme hints, plus article picks when those are on. */
    fun observeCount(): Flow<Int>

    /** Article picks first, programme hints second. */
    fun observePairs(): Flow<ValuePair<Int, Int>>
}

typealias PatientHintsDataSource = UnscheduledHabitsDataSource
