/*
 * p builds a fresh copy through r and runs u on it, so each invocation starts at resumeState 0,
 * while resumes re-enter u with the stored state. The submit is delegated: emitResult receives a
 * MeasurementCallback, an AddMeasurementSubmit block and this instance as its continuation.
 * Afterwards, the outcome and the measurement returned by mN.O decide what follows. If the outcome
 * is not a tY1.a and mN.O returns a measurement, a weight series writes a saved-state flag and
 * emits the weight success event. Any other series hands NavigateBackContinuation to CK1.h.
 */
package unnamed

import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Continuation body that records the date and list on the view model, submits the list, then
 * navigates. resumeState 0 starts fresh, 1 resumes before the submit, 2 resumes after emitResult.
 */
class AddMeasurementContinuation(
    @JvmField val viewModel: MeasurementViewModel,
    @JvmField val date: LocalDate,
    @JvmField val measurements: List<ChatMessageItem>,
    @JvmField val showSuccess: Boolean,
    completion: Continuation<in AddMeasurementContinuation>?
) : hl2(2, completion as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    /**
     * Only 0, 1 and 2 are handled by u; any other value throws IllegalStateException.
     */
    @JvmField
    var resumeState = 0

    override fun p(p1: Any?, p2: Any?): Any? {
        return (r(p2 as Continuation<*>, p1) as AddMeasurementContinuation)
            .u(Unit)
    }

    /**
     * The value argument is ignored; the copy keeps this instance's fields but is bound to the
     * given completion, with resumeState back at 0.
     */
    override fun r(
        completion: Continuation<*>,
        value: Any?
    ): Continuation<*> {
        val localMeasurements = this.measurements
        val show = this.showSuccess

        return AddMeasurementContinuation(
            viewModel,
            date,
            localMeasurements,
            show,
            completion as Continuation<in AddMeasurementContinuation>
        )
    }

    override fun u(result: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        val state = resumeState
        val localMeasurements = measurements
        val currentViewModel = viewModel

        val submitResult: Any?

        when (state) {

            0, 1 -> {
                ResultKt.throwOnFailure(result)

                if (state == 0) {
                    currentViewModel.selectedDate = date

                    currentViewModel.pendingMeasurements = localMeasurements

                    currentViewModel.measurements = null

                    // An empty list stops here, after the date and pending list are stored and
                    // measurements cleared, so nothing is submitted and no navigation happens.
                    if (localMeasurements.isEmpty()) return Unit

                    val navigationEvents = currentViewModel.navigationEvents()
                    val updatedState = UiStateUpdates.update(currentViewModel.navigationEvents().value, null, 1)
                    // Set before the updated state is published, so a resume from this point skips
                    // the view model writes and goes straight to the submit.
                    resumeState = 1
                    navigationEvents.value = updatedState
                    if (Unit == suspended) {
                        return suspended
                    }
                }

                // Submit measurements
                val callback = MeasurementCallback(currentViewModel, 3, localMeasurements)
                val submit = AddMeasurementSubmit(
                    currentViewModel,
                    localMeasurements,
                    showSuccess,
                    null
                )
                // Set before emitResult so that, if it returns COROUTINE_SUSPENDED, the later
                // resume lands in the branch that reads the tY1 result.
                resumeState = 2
                submitResult =
                    currentViewModel.emitResult(
                        callback,
                        submit,
                        this
                    )
                if (submitResult === suspended) {
                    return suspended
                }
            }

            2 -> {
                ResultKt.throwOnFailure(result)
                // On resume the submit outcome arrives wrapped in a tY1, and its a field is what
                // the check below inspects.
                submitResult = (result as tY1).a
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Navigation only follows when the outcome is not a tY1.a; a tY1.a falls straight through
        // to return Unit.
        if (submitResult !is tY1.a) {

            val measurement = mN.O(localMeasurements)

            if (measurement != null) {

                currentViewModel.emitLoading(LoadEvent())

                currentViewModel.eventChannel
                    .j(MeasurementAlert.MeasurementAdded)

                // For example, a measurement whose seriesId converts to SeriesType.WEIGHT.seriesId
                // takes the weight branch; every other series id goes through
                // NavigateBackContinuation.
                val isWeightSeries =
                    measurement.seriesId.toInt() ==
                            SeriesType.WEIGHT.seriesId

                if (isWeightSeries) {

                    currentViewModel.savedStateHandle
                        .d("weight_log_success_screen_shown", true)

                    currentViewModel.logNavigationEvents
                        .j(
                            MeasurementLogNavigationEvent.NavigateToWeightLogSuccessScreen
                        )

                } else {

                    CK1.h(
                        KB2.a(currentViewModel),
                        currentViewModel.coroutineScope,
                        null,
                        NavigateBackContinuation(currentViewModel, null),
                        2
                    )
                }
            }
        }

        return Unit
    }
}
