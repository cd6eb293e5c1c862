/*
 * Backs the meal log confirmation screen. The first init builds a CREATE state from the navigation
 * arguments, and the second switches it to UPDATE or CREATE_FROM_RECENT when a log was handed in.
 * Edits end in updateActionButtonEnabled, so the save button follows canSave. save() writes
 * through mealCache on the injected dispatcher and reports the outcome as ConfirmationAction and
 * MealLogConfirmationEvent values on two channels, which ConfirmationStateObserver drains.
 * Property initializers and init blocks run in textual order, so route and type are read between
 * the two init blocks, before the second one needs them.
 */
package com.garvavia.mealLog.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.mealLog.MealLogType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AnswerListener
import unnamed.BaseViewModel
import unnamed.ConnectionManager
import unnamed.DailyMealLoggingFeedbackRepository
import unnamed.DateTimeHelper
import unnamed.FeaturesConfigRepository
import unnamed.HealthRecord
import unnamed.ILatestViewStateCollector
import unnamed.Idle
import unnamed.Loading
import unnamed.LogWriter
import unnamed.MealCache
import unnamed.MealLogAnalytics
import unnamed.MealLogConfirmationMode
import unnamed.MealLogConfirmationStateUpdate
import unnamed.MealLogConfirmationViewState
import unnamed.MealLogMetadata
import unnamed.MealSessionProvider
import unnamed.MealTypeLabel
import unnamed.SavingMealLog
import unnamed.StagedMealLog
import unnamed.StateValue
import unnamed.copyExistingLogImage
import unnamed.logEvent

@Suppress("TooManyFunctions")
@HiltViewModel
class MealLogConfirmationViewModel @Inject constructor(
  private val viewModelDependencies: LogWriter,
  val dispatcher: CoroutineDispatcher,
  val repository: DailyMealLoggingFeedbackRepository,
  val labelConfiguration: FeaturesConfigRepository,
  private val mealTimeResolver: ILatestViewStateCollector,
  val dateTimeConverter: DateTimeHelper,
  private val analytics: MealLogAnalytics,
  val sessionProvider: MealSessionProvider,
  val mealCache: MealCache,
  private val connectionManager: ConnectionManager,
  val timeZoneProvider: AnswerListener,
  private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<MealLogConfirmationViewState>(viewModelDependencies) {

  /**
   * Filled by the second init block from the "mealLog" argument. Without it, hasChanges() returns true and
   * onExit() treats the screen as a new log.
   */
  var updateMealLog: UpdateMealLog? = null

  /**
   * A rendezvous channel of error and message events, received by ConfirmationStateObserver and
   * shown by the fragment.
   */
  val uiEvents = Channel<MealLogConfirmationEvent>()

  /**
   * Buffered, so trySend from onExit or save queues the action without suspending, and it is
   * received once the observer collects again.
   */
  val navigationEvents = Channel<ConfirmationAction>(Channel.BUFFERED)

  /**
   * Read only by the first init block; a missing key gives null, which falls back to the current
   * time.
   */
  private val initialTimeMillis: Long?
    by lazy { savedStateHandle.get<Long>("timestamp") }

  /**
   * Maps the "meal_type" argument to the MealTypeLabel whose tag equals it; an absent or unmatched
   * name gives null.
   */
  private val mealTypeLazy: MealTypeLabel?
    by lazy { savedStateHandle.get<String>("meal_type")?.let { name -> MealTypeLabel.entries.firstOrNull { it.tag == name } } }

  /**
   * Lazy, so a missing "name" argument throws NullPointerException on first access rather than at
   * construction; the same holds for the next two properties.
   */
  val userName: String
    by lazy { savedStateHandle.get<String>("name")!! }

  private val analyticsSource: String
    by lazy { savedStateHandle.get<String>("source")!! }

  private val defaultLabel: String
    by lazy { savedStateHandle.get<String>("default_label")!! }

  init {
    // A missing, zero or Long.MIN_VALUE time falls back to the current time.
    val adjustedTime = when (
      initialTimeMillis?.let {
        // takeIf turns 0 and Long.MIN_VALUE into null; for example, a timestamp of 0 reaches the
        // null branch and uses the current local date-time.
        it.takeIf {
          it != Long.MIN_VALUE && it != 0L
        }
      }
    ) {
      null -> dateTimeConverter.currentLocalDateTime()
      else -> dateTimeConverter.toLocalDateTime(initialTimeMillis!!)
    }

    // The state starts as a new log. The analysis text becomes the description, and
    // hasAnalysisResults is true only for non-blank text, so "  " gives false.
    state = MutableStateFlow(
      StateValue(
        MealLogConfirmationViewState(
          mode = MealLogConfirmationMode.CREATE,
          imageUrl = savedStateHandle.get<String>("filePath"),
          dateAndTime = adjustedTime,
          description = savedStateHandle.get<String>("analysisDescription"),
          focusOnDescription = false,
          appetiteLevelLabel = null,
          mealTypeLabel = null,
          mindfulnessLabels = emptySet(),
          healthinessLabels = emptySet(),
          mealLogMetadata = null,
          mindfulnessLabelsEnabled = false,
          healthinessLabelsEnabled = false,
          appetiteLevelLabelEnabled = false,
          actionButtonEnabled = true,
          false,
          showInfoBox = true,
          showUnsavedChangesDialog = false,
          false,
          false,
          true,
          hasAnalysisResults = !savedStateHandle.get<String>("analysisDescription").isNullOrBlank(),
        ),
        Idle,
      ),
    )

    // The label groups the features configuration enables, before a handed log (below) fills the form.
    viewModelScope.launch(start = CoroutineStart.UNDISPATCHED, block = MealLogConfirmationStateUpdate(this, null) as suspend CoroutineScope.() -> Unit)

    // Runs on the injected dispatcher, so the repository call does not block construction or the
    // main thread.
    viewModelScope.launch(dispatcher) {
      updateWhatsNewData(repository)
    }
  }

  /** The screen's state (MealLogConfirmationStateUpdate's name for it). */
  fun onFrame() = state

  /** The picture's analysis, the description the confirmation opens with. */
  fun description() = savedStateHandle.get<String>("analysisDescription")

  /**
   * requireNotNull throws IllegalArgumentException with this message during construction if the
   * "route" argument is absent; the same applies to "type" below.
   */
  private val mealLogEntryRoute: MealLogEntryRoute = requireNotNull(
    savedStateHandle["route"]
  ) { "Meal log route is required for analytics to measure the entry" }

  private val mealLogType: MealLogType = requireNotNull(
    savedStateHandle["type"]
  ) { "Meal log type is required, to update the Ui for existing or new log creation" }

  init {
    // No "mealLog" argument means a new log, and updateMealLog stays null. An existing log fills the form and is
    // changed; a recent one fills it to be logged again as a new log, at the time the camera gave.
    savedStateHandle.get<UpdateMealLog?>("mealLog")?.let { log ->
      updateMealLog = log
      // Only the Existing type edits the handed log in place; any other type reuses its fields for
      // a new log and keeps the camera's time.
      val update = mealLogType == MealLogType.Existing
      state.value = state.value.copy(
        data = state.value.value.copy(
          mode = if (update) MealLogConfirmationMode.UPDATE else MealLogConfirmationMode.CREATE_FROM_RECENT,
          imageUrl = log.imageUrl,
          dateAndTime = if (update) dateTimeConverter.toLocalTime(log.referenceDate) else state.value.value.dateAndTime,
          focusOnDescription = savedStateHandle.get<Boolean>("focusOnDescription") ?: false,
          mealLogMetadata = log.mealLogMetadata,
          description = log.description,
          appetiteLevelLabel = log.appetiteLevelLabel,
          mealTypeLabel = log.mealTypeLabel,
          mindfulnessLabels = log.mindfulnessLabels ?: emptySet(),
          healthinessLabels = log.healthinessLabels ?: emptySet(),
          showDeleteButton = update && log.imageUrl == null,
        ),
      )
      // Now that the form holds the log's values, hasChanges compares against them, so an unedited
      // existing log starts with the button disabled.
      updateActionButtonEnabled()
      // A recent log's picture is the backend's: it is copied into a file of the app's, which the new log sends.
      if (!update && log.imageUrl != null) viewModelScope.launch(dispatcher) { copyExistingLogImage(log.id, log.imageUrl) }
    }

    // Every type other than Text is reported as picture based.
    analytics.tracker.logEvent(
      "Enter detailed meal logging screen",
      mapOf("meal_log_type" to if (mealLogType == MealLogType.Text) "text_based_log" else "picture_based_log"),
    )
  }

  // True when there is no meal log to update or any edited value differs from it.
  fun hasChanges(): Boolean {
    // With no handed log, the elvis gives true. Otherwise it is true when any field differs. Null
    // and "" descriptions count as equal, and a null label set equals an empty one. For example, a
    // log with description null and the state holding "" matches on that field.
    return updateMealLog?.let { updateMeal ->
      val state = this.state.value.value
      !listOf(
        state.dateAndTime == updateMeal.referenceDate.let {
          dateTimeConverter.toLocalTime(it)
        },
        (state.description ?: "") == (updateMeal.description ?: ""),
        state.healthinessLabels == (updateMeal.healthinessLabels ?: setOf<String>()),
        state.mindfulnessLabels == (updateMeal.mindfulnessLabels ?: setOf<String>()),
        state.appetiteLevelLabel == updateMeal.appetiteLevelLabel,
        state.mealTypeLabel == updateMeal.mealTypeLabel,
      ).all { it }
    } ?: true
  }

  /**
   * Re-evaluates canSave and stores the result, so it must be called after each change that feeds
   * hasChanges, the connection check or the image and description check.
   */
  fun updateActionButtonEnabled() {
    state.value = state.value.copy(
      data = state.value.value.copy(
        actionButtonEnabled = canSave(),
      ),
    )
  }

  /**
   * All four must hold. For example, a new log with no image and description "  " fails the third
   * check and cannot be saved, and so does any log while the status is Loading.
   */
  fun canSave(): Boolean {
    val state = this.state.value.value
    return hasChanges() &&
      connectionManager.isEnabled &&
      (state.imageUrl != null || ((state.description?.isNotBlank()) ?: false)) &&
      this.state.value.status !is Loading
  }

  /**
   * The exit event is logged before the decision, so it is recorded even when the dialog stops the
   * exit.
   */
  fun onExit() {
    analytics.tracker.logEvent(
      "Exit detailed meal logging screen",
      mapOf("meal_log_type" to if (mealLogType == MealLogType.Text) "text_based_log" else "picture_based_log"),
    )

    val updateMeal = updateMealLog
    // Only logs opened from the two existing-log routes guard unsaved edits. Other routes,
    // including recent logs, fall through to NavigateBack.
    if (updateMeal != null && (
        mealLogEntryRoute == MealLogEntryRoute.ExistingMealLog ||
          mealLogEntryRoute == MealLogEntryRoute.ExistingMealLogDietTrends
        )
    ) {
      // With unsaved edits, the dialog flag is set and no navigation is sent; the screen stays
      // until the dialog is resolved.
      if (hasChanges()) {
        state.value = state.value.copy(
          data = state.value.value.copy(showUnsavedChangesDialog = true),
        )
        return
      }
      // From ExistingMealLog, an unchanged log sends HomeScreen at the log's date, queued ahead of
      // the NavigateBack below; the diet trends route sends only NavigateBack.
      if (mealLogEntryRoute == MealLogEntryRoute.ExistingMealLog) {
        navigationEvents.trySend(
          ConfirmationAction.HomeScreen(
            date = dateTimeConverter.toLocalDate(updateMeal.referenceDate),
          ),
        )
      }
    }
    navigationEvents.trySend(ConfirmationAction.NavigateBack)
  }

  /**
   * Picks the meal type from the chosen time. The windows include both ends: 05:00–10:00 is
   * breakfast, 11:30–14:00 lunch and 18:00–21:00 dinner, and everything else is a snack. For
   * example, 14:00 gives Lunch, while 10:15 and 22:00 give Snack.
   */
  fun autoSelectMealType() {
    val time = state.value.value.dateAndTime.toLocalTime()

    val selected = when {
      time.isAfter(LocalTime.of(5, 0)) && time.isBefore(LocalTime.of(10, 0)) ||
        time == LocalTime.of(5, 0) || time == LocalTime.of(10, 0)
      -> MealTypeLabel.Breakfast

      time.isAfter(LocalTime.of(11, 30)) && time.isBefore(LocalTime.of(14, 0)) ||
        time == LocalTime.of(11, 30) || time == LocalTime.of(14, 0)
      -> MealTypeLabel.Lunch

      time.isAfter(LocalTime.of(18, 0)) && time.isBefore(LocalTime.of(21, 0)) ||
        time == LocalTime.of(18, 0) || time == LocalTime.of(21, 0)
      -> MealTypeLabel.Dinner

      else -> MealTypeLabel.Snack
    }

    // selectTag already recomputes the save button, so the copy below leaves actionButtonEnabled
    // as selectTag set it.
    selectTag(selected)

    // The mode is set to CREATE even when it was CREATE_FROM_RECENT, and the info box shows only
    // when there is no image.
    val state = this.state.value.value
    this.state.value = this.state.value.copy(
      data = state.copy(
        mode = MealLogConfirmationMode.CREATE,
        showInfoBox = state.imageUrl == null,
      ),
    )
  }

  /**
   * Stores only the tag of the given record as the meal type, then refreshes the save button,
   * because the meal type is one of the fields hasChanges compares.
   */
  fun selectTag(selectedTag: HealthRecord) {
    state.value = state.value.copy(
      data = state.value.value.copy(
        mealTypeLabel = selectedTag.tag,
      ),
    )
    updateActionButtonEnabled()
  }

  /**
   * The branch is chosen by mode. Both create modes build a log with no id and a fresh random
   * UUID, and UPDATE reuses the handed log's id.
   */
  fun save() {
    sendEvent(SavingMealLog())
    when (state.value.value.mode) {
      MealLogConfirmationMode.CREATE, MealLogConfirmationMode.CREATE_FROM_RECENT -> {
        val localDateTime = state.value.value.dateAndTime
        val state = this.state.value.value

        // Label sets are flattened with ";", so {"calm", "slow"} becomes "calm;slow" and an empty
        // set becomes "". Metadata is rebuilt from the state's parent id and AI description, both
        // null for a fresh log.
        val meal = StagedMealLog(
          id = null,
          uuid = UUID.randomUUID().toString(),
          imageFilePath = state.imageUrl,
          referenceDate = dateTimeConverter.toDate(localDateTime),
          description = state.description,
          classifierModelVersion = null,
          appetiteLevelLabel = state.appetiteLevelLabel,
          mealTypeLabel = state.mealTypeLabel,
          mindfulnessLabels = state.mindfulnessLabels.joinToString(";"),
          healthinessLabels = state.healthinessLabels.joinToString(";"),
          mealLogMetadata = MealLogMetadata(
            parentId = state.mealLogMetadata?.parentId,
            aiMealDescription = state.mealLogMetadata?.aiMealDescription,
          ),
          unknownMetadata = emptyMap(),
        )

        viewModelScope.launch(dispatcher) {
          val createResult = mealCache.saveMealLog(
            meal = meal,
          )

          // On success, the 250 ms delay comes before navigation. The onboarding route finishes
          // with RESULT_OK, and every other route opens home at the meal's date with both flags
          // true. A failed save sends the create error with whether an image was attached.
          if (createResult) {
            analytics.onMealCreated(
              meal = meal,
              mealLogType = mealLogType,
            )

            delay(250)

            if (mealLogEntryRoute != MealLogEntryRoute.Onboarding) {
              navigationEvents.trySend(
                ConfirmationAction.HomeScreen(
                  date = localDateTime.toLocalDate(),
                  mealCreated = true,
                  mealUpdated = true,
                ),
              )
            } else {
              navigationEvents.trySend(ConfirmationAction.FinishMealLogOnboarding)
            }
          } else {
            uiEvents.trySend(
              MealLogConfirmationEvent.ShowCreateMealErrorMessage(
                hasImage = meal.imageFilePath != null,
              ),
            )
          }
        }
      }

      MealLogConfirmationMode.UPDATE -> {
        // If updateMealLog is null, nothing is saved or sent. The id, classifier version and
        // unknown metadata are carried over from the handed log, and uuid is left null.
        updateMealLog?.let { updateMeal ->
          val localDateTime = this.state.value.value.dateAndTime
          val state = this.state.value.value

          val meal = StagedMealLog(
            id = updateMeal.id,
            uuid = null,
            imageFilePath = state.imageUrl,
            referenceDate = dateTimeConverter.toDate(localDateTime),
            description = state.description,
            classifierModelVersion = updateMeal.classifierModelVersion,
            appetiteLevelLabel = state.appetiteLevelLabel,
            mealTypeLabel = state.mealTypeLabel,
            mindfulnessLabels = state.mindfulnessLabels.joinToString(";"),
            healthinessLabels = state.healthinessLabels.joinToString(";"),
            mealLogMetadata = state.mealLogMetadata ?: MealLogMetadata(
              parentId = null,
              aiMealDescription = null,
            ),
            unknownMetadata = updateMeal.unknownMetadata,
          )

          viewModelScope.launch(dispatcher) {
            val createResult = mealCache.saveMealLog(
              meal = meal,
            )

            if (createResult) {
              analytics.onMealUpdated(
                meal = meal,
                date = localDateTime,
                source = null,
              )

              delay(250)

              // In the onboarding route, a successful update sends no navigation event, so the
              // screen stays open.
              if (mealLogEntryRoute != MealLogEntryRoute.Onboarding) {
                navigationEvents.trySend(
                  ConfirmationAction.HomeScreen(
                    date = localDateTime.toLocalDate(),
                    true,
                    true,
                  ),
                )
              }
            } else {
              // A failed update sends only the generic update error, with no image flag.
              uiEvents.trySend(MealLogConfirmationEvent.ShowUpdateMealErrorMessage)
            }
          }
        }
      }
    }
  }
}
