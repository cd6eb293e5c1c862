/*
 * Coroutine that keeps the text field's input session in step with a focus flag. It turns
 * focusedState into a snapshot flow of booleans and passes each value to SelectionStateCollector,
 * which starts or ends the session. However the collection ends, by returning, by an exception, or
 * by cancellation arriving as one, the session is ended before the coroutine finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(
    c = "androidx.compose.foundation.text.CoreTextFieldKt\$CoreTextField\$2\$1",
    f = "CoreTextField.kt",
    l = [357],
    m = "invokeSuspend"
)
class CoreTextFieldCollector(
    val textFieldState: TextFieldState,
    val focusedState: State<*>,
    val value: Value,
    val textLayoutHolder: TextLayoutHolder,
    val gate: Gate,
    completion: Continuation<Any?>?,
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val c = CoroutineSingletons.COROUTINE_SUSPENDED
        val textFieldState = this.textFieldState
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                try {
                    // BooleanStateSupplier casts the state's value to Boolean, so a non-Boolean
                    // value fails during collection, still inside the try.
                    val flow = SnapshotStateKt.snapshotFlow(BooleanStateSupplier(focusedState))
                    val collector = SelectionStateCollector<Any?>(textFieldState, value, textLayoutHolder, gate)
                    this.label = 1
                    // label is set first so that a suspended collect resumes in step 1.
                    if (flow.collect(collector, this) === c) {
                        return c
                    }
                } catch (e: Throwable) {
                    CoreTextFieldKt.endInputSession(textFieldState)
                    throw e
                }
            }

            1 -> {
                try {
                    // A resume carrying a failure ends the session and then rethrows the failure.
                    ResultKt.throwOnFailure(result.raw)
                } catch (e: Throwable) {
                    CoreTextFieldKt.endInputSession(textFieldState)
                    throw e
                }
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        CoreTextFieldKt.endInputSession(textFieldState)
        return Unit
    }

    override fun create(completion: Continuation<Any?>, input: Any?): Continuation<Any?> {
        // Builds a fresh instance with the same captured values and label 0, so each invoke starts
        // a new collection.
        return CoreTextFieldCollector(
            this.textFieldState,
            this.focusedState,
            this.value,
            this.textLayoutHolder,
            this.gate,
            completion
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (this.create(p2 as Continuation<Any?>, scope) as CoreTextFieldCollector).invokeSuspend(Result.success(Unit))
    }
}
