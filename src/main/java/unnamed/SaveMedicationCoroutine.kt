/*
 * Coroutine for saving a medication log in two steps, each passed to SafeCalls.execute with the
 * view model. RecordCount first stores the current count under the selected option's key.
 * SaveEntry then updates the current entry if there is one, otherwise creates a new one. The label
 * records the step: 0 before either, 1 after RecordCount, 2 after SaveEntry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "com.garvavia.ui.medicationUi.LogMedicationViewModel\$onSaveClicked\$1",
    f = "LogMedicationViewModel.kt",
    l = [171, 177],
    m = "invokeSuspend"
)
class SaveMedicationCoroutine(
    @JvmField val viewModel: LogMedicationViewModel,
    continuation: Continuation<*>?
) : hl2(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * Each call builds a fresh instance through r and starts it with Unit, so runs never share a
     * label.
     */
    override fun p(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (r(o1 as Continuation<*>, scope) as SaveMedicationCoroutine).u(Unit)
    }

    override fun r(v: Continuation<*>, o: Any?): Continuation<*> {
        return SaveMedicationCoroutine(viewModel, v)
    }

    override fun u(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val viewModel = this.viewModel
        // Label 1 resumes after RecordCount and falls through to SaveEntry; label 2 means both
        // steps are done.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultKt.throwOnFailure(o)
                return Unit
            }
            ResultKt.throwOnFailure(o)
        } else {
            ResultKt.throwOnFailure(o)
            val recordCount = RecordCount(viewModel, null)
            // The label is set before the call, so a resume skips RecordCount instead of storing
            // the count twice.
            label = 1
            if (SafeCalls.execute(viewModel, recordCount, this) === suspended) {
                return suspended
            }
        }
        // Reached either directly after RecordCount completes without suspending, or on a resume
        // with label 1.
        val saveEntry = SaveEntry(viewModel, null)
        label = 2
        if (SafeCalls.execute(viewModel, saveEntry, this) === suspended) {
            return suspended
        }
        return Unit
    }

    @DebugMetadata(
        c = "com.garvavia.ui.medicationUi.LogMedicationViewModel\$onSaveClicked\$1\$1",
        f = "LogMedicationViewModel.kt",
        l = [],
        m = "invokeSuspend"
    )
    class RecordCount(
        @JvmField val viewModel: LogMedicationViewModel,
        continuation: Continuation<*>?
    ) : hl2(1, continuation), Function1<Any?, Any?> {

        /**
         * g binds a new instance to the given continuation and runs it at once.
         */
        override fun g(o: Any?): Any? {
            val continuation = o as Continuation<*>
            return RecordCount(viewModel, continuation).u(Unit)
        }

        override fun u(o: Any?): Any? {
            ResultKt.throwOnFailure(o)
            val viewModel = this.viewModel
            // This step never suspends, so it needs no label; the count is read from the current
            // view state at this moment.
            val key = viewModel.selectedOption.selection().key
            val count = viewModel.viewState().value.data.count
            viewModel.dataStorage.putCount(count, key)
            return Unit
        }
    }

    @DebugMetadata(
        c = "com.garvavia.ui.medicationUi.LogMedicationViewModel\$onSaveClicked\$1\$2",
        f = "LogMedicationViewModel.kt",
        l = [179, 181],
        m = "invokeSuspend"
    )
    class SaveEntry(
        @JvmField val viewModel: LogMedicationViewModel,
        continuation: Continuation<*>?
    ) : hl2(1, continuation), Function1<Any?, Any?> {
        @JvmField
        var label: Int = 0

        override fun g(o: Any?): Any? {
            val continuation = o as Continuation<*>
            return SaveEntry(viewModel, continuation).u(Unit)
        }

        override fun u(o: Any?): Any? {
            val suspended = COROUTINE_SUSPENDED
            val state = label
            if (state != 0) {
                // Labels 1 and 2 both end the coroutine, because nothing follows either the update
                // or the create call.
                if (state != 1 && state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultKt.throwOnFailure(o)
            } else {
                ResultKt.throwOnFailure(o)
                val viewModel = this.viewModel
                // A null current entry takes the create path; otherwise the existing entry is
                // updated.
                val entry = viewModel.currentEntry()
                if (entry != null) {
                    label = 1
                    if (LogMedicationViewModel.updateEntry(viewModel, entry, this) === suspended) {
                        return suspended
                    }
                } else {
                    label = 2
                    if (LogMedicationViewModel.createEntry(viewModel, this) === suspended) {
                        return suspended
                    }
                }
            }
            return Unit
        }
    }
}
