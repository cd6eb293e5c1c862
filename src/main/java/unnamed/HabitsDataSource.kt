/*
 * Habit pairs and counts, as Flows or one-shot reads, plus saving.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface HabitsDataSource {
    fun observePairs(): Flow<Pair<Int, Int>>
    suspend fun fetchPairs(): Pair<Int, Int>
    fun observeCount(): Flow<Int>
    suspend fun fetchCount(): Int
    suspend fun saveHabit()
}
