/*
 * Keeps the latest patient hints in a state flow. fetchPairs loads hints from the remote API and
 * reduces them to programme ids, article UUIDs and task ids, which the two observe methods map to
 * pending counts on the given dispatcher. fetchCount and saveHabit report the current programme
 * ids or article UUIDs as reviewed, so they have nothing to send until fetchPairs has filled the
 * state.
 */
package unnamed


import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import com.garvavia.patientHints.dto.PatientHintReviewedRequest
import com.garvavia.patientHints.dto.PatientHintsResponse

internal class PatientHintsRepositoryImplementation(
  private val remoteSource: PatientHintsApi,
  private val featureTogglesProvider: FeatureToggleSync,
  dispatcher: CoroutineDispatcher,
) : UnscheduledHabitsDataSource {
  /**
   * Starts from PatientHintsState(); each fetchPairs replaces the whole state instead of merging
   * into it.
   */
  private val hintsState: MutableStateFlow<PatientHintsState> =
    MutableStateFlow(PatientHintsState())

  /**
   * The PicksLearn toggle is read inside map for each state mapped, so a toggle change shows only
   * once a state is mapped again, such as on the next emission or for a new collector.
   */
  private val pendingPickCount = hintsState.mapToPendingPickCount().flowOn(dispatcher)
  private val pendingCounts = hintsState.mapToPendingCounts().flowOn(dispatcher)

  override suspend fun fetchPairs() {
    val response =
      remoteSource
        .getPatientHints()
        .requireBody()
        .reduceToState()
    hintsState.emit(response)
  }

  override suspend fun fetchCount(): Boolean {
    // With nothing to report, this returns false without a network call.
    if (hintsState.value.programmeIds.isEmpty()) return false
    val response =
      remoteSource.postPatientHintsReviewed(
        listOf(
          PatientHintReviewedRequest(
            kind = "PROGRAMME_CONTENT",
            reviewedHint =
            PatientHintReviewedRequest.ReviewedHint(
              reviewedProgrammeIds = hintsState.value.programmeIds,
            ),
          ),
        ),
      )
    return response.success()
  }

  override suspend fun saveHabit(): Boolean {
    if (hintsState.value.articleUuids.isEmpty()) return false
    val response =
      remoteSource.postPatientHintsReviewed(
        listOf(
          PatientHintReviewedRequest(
            kind = "NEW_ARTICLE_PICK",
            reviewedHint =
            PatientHintReviewedRequest.ReviewedHint(
              reviewedArticlesUuids = hintsState.value.articleUuids,
            ),
          ),
        ),
      )

    return response.success()
  }

  override fun observeCount(): Flow<Int> =
    pendingPickCount

  override fun observePairs(): Flow<ValuePair<Int, Int>> =
    pendingCounts

  /**
   * Groups hints by kind. Unknown kinds are dropped, null id lists count as empty, and duplicate
   * ids are kept.
   */
  private fun List<PatientHintsResponse>.reduceToState(): PatientHintsState {
    val programmeIds = ArrayList<Long>()
    val articleUuids = ArrayList<String>()
    val taskIds = ArrayList<Long>()
    for (value in this) {
      when (value.kind) {
        "PROGRAMME_CONTENT" ->
          programmeIds.addAll(value.hint.modifiedProgramIds ?: emptyList())
        "TASK_SCHEDULE" ->
          taskIds.addAll(value.hint.modifiedScheduleIds ?: emptyList())
        "NEW_ARTICLE_PICK" ->
          articleUuids.addAll(value.hint.unreadArticlesUuids ?: emptyList())
      }
    }
    return PatientHintsState(
      programmeIds = programmeIds,
      articleUuids = articleUuids,
      taskIds = taskIds,
    )
  }

  private fun Flow<PatientHintsState>.mapToPendingPickCount(): Flow<Int> =
    map {
      val programmeIds = it.programmeIds.size
      val articleIds =
        when (featureTogglesProvider.isToggleEnabled(FeatureKey.PicksLearn)) {
          true -> it.articleUuids.count()
          else -> 0
        }
      // Example: 2 programme ids and 3 UUIDs give 5 with PicksLearn enabled and 2 without; task
      // ids never count.
      programmeIds + articleIds
    }

  private fun Flow<PatientHintsState>.mapToPendingCounts(): Flow<ValuePair<Int, Int>> =
    map {
      val articleCount = when (featureTogglesProvider.isToggleEnabled(FeatureKey.PicksLearn)) {
        true -> it.articleUuids.count()
        else -> 0
      }
      // The pair is (article count, programme count); 3 UUIDs, 2 programme ids and the toggle off
      // give (0, 2).
      ValuePair(articleCount, it.programmeIds.size)
    }
}
