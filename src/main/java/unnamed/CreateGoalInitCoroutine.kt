/*
 * Prepares a CreateGoalViewModel for the create-goal flow. It loads the goal on the repository's
 * dispatcher, builds the ordered step list from the measurement type, and fills the default
 * target, active days and reminders. It then publishes all of this in one copy of the state's
 * draft. The draft is written last because it reads the fields set before it, and
 * isCurrentStepValid sees currentIndex already reset to 0.
 */
package unnamed

import com.garvavia.createGoal.CreateGoalViewModel
import com.garvavia.goals.model.MeasurementType
import kotlinx.coroutines.withContext

/**
 * Initializes the create goal flow
 */
internal suspend fun CreateGoalViewModel.createGoalInitCoroutine() {
    // The load runs on taskRepository's dispatcher. If it throws, the function exits before any
    // field is set.
    val goalInfo = withContext(taskRepository.dispatcher) { taskRepository.loadGoal(goalId) }
    goalIconUrl = goalInfo.iconUrl
    currentIndex = 0
    goalIncrementType = GoalType.findByBlueprintId(goalId)

    // Create a list of logical steps that will be followed
    val goalSteps = mutableListOf<CreateGoalStep>()
    // For example, a Steps goal ends up with GoalDescription, CustomGoal, GoalActiveDays and
    // GoalReminders. A Personalised goal gets CustomGoalDescription in place of CustomGoal,
    // because Personalised is not in the measurable list below.
    val measurementType = this.measurementType
    // every goal starts with its description
    goalSteps.add(CreateGoalStep.GoalDescription)

    // some goals can be customized
    if (measurementType == MeasurementType.Personalised) {
        goalSteps.add(CreateGoalStep.CustomGoalDescription)
    }

    // measurable goals get a step to set their target
    when (measurementType) {
        MeasurementType.Meal,
        MeasurementType.Steps,
        MeasurementType.Activity,
        MeasurementType.Drink,
        MeasurementType.BloodPressure,
        MeasurementType.BloodGlucose,
        MeasurementType.BowelMovements -> {
            goalSteps.add(CreateGoalStep.CustomGoal)
        }
        else -> {
            // nothing to add
        }
    }

    // active days and reminders close the flow
    goalSteps.add(CreateGoalStep.GoalActiveDays)
    goalSteps.add(CreateGoalStep.GoalReminders)
    steps = goalSteps

    val measurement = this.measurementType

    // Default target for each measurement type
    val timeCustomGoal = getRealtimeFeedbackStep.invoke(goalIncrementType, measurement, when (measurement) {
        // For example, Drink passes 1500 as the default target. Types without their own branch,
        // such as BloodPressure, pass 1.
        MeasurementType.Steps -> 5000
        MeasurementType.Drink -> 1500
        MeasurementType.Activity -> 15
        MeasurementType.Meal -> 3
        else -> 1
    })

    customGoalData = timeCustomGoal

    activeDays = getRealtimeFeedbackStep.loadActiveDays(emptyList())

    // Each default time is paired with its formatted label, and the list is kept mutable.
    reminderTimes = measurementTimes.defaultTimes(this.measurementType).map { time ->
        Pair(time, stringProvider.formatTime(time))
    }.toMutableList()

    val stateFlow = mutableState()
    val currentState = stateFlow.value
    val goalData = this.customGoalData
    // Only the draft is replaced, so the other fields of the current state are kept by copy.
    stateFlow.value = currentState.copy(
        draft = stateFlow.value.draft.copy(
            title = goalInfo.title,
            currentPage = currentIndex,
            steps = steps,
            isNextEnabled = isCurrentStepValid(),
            customGoalDescription = GoalDescriptionData(goalInfo.iconUrl, goalInfo.description, goalInfo.details),
            customGoalData = goalData,
            activeDays = activeDays,
            singleDaySelection = goalData.singleDaySelection,
            goalIncrementType = goalIncrementType,
            measurementType = this.measurementType,
            reminders = reminderTimes,
        )
    )
}
