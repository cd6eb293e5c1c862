/*
 * A coroutine body that asks chatRepository for the current chat and, when it gets a non-null
 * chat, calls messageStore.update with 1 and senderEntity. invoke makes a fresh instance bound to
 * the completion and runs it. invokeSuspend resumes at the step that label records.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(c = "com.garvavia.chat.old.ChatsViewModel\$onNewMessages\$2", f = "ChatsViewModel.kt", l = [69, 70], m = "invokeSuspend")
class NewMessagesSuspendLambda(
    private val viewModel: ChatsViewModel,
    private val senderEntity: Long,
    continuation: Continuation<*>?
) : SuspendBlock(2, continuation), Function2<CoroutineScope, Continuation<*>, Any?> {

    /**
     * 0 means not started, 1 means waiting on currentChat and 2 means waiting on the store update.
     */
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? {
        // Each invocation runs on a new instance, so label starts at 0; create ignores the scope
        // it is given.
        return (create(completion, scope) as NewMessagesSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return NewMessagesSuspendLambda(viewModel, senderEntity, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // result.raw holds the resumed value or a failure, and throwOnFailure rethrows a failure
        // before the state moves on.
        var value = result.raw
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Results.throwOnFailure(value)
                // label is set before the suspending call so that a resume lands in case 1 with
                // the chat as value.
                label = 1
                value = viewModel.chatRepository.currentChat(this)
                if (value === suspended) {
                    return suspended
                }
            }
            1 -> Results.throwOnFailure(value)
            2 -> {
                Results.throwOnFailure(value)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null chat ends the block without touching the message store.
        if (value != null) {
            // Set before update, so its resume returns Unit from case 2.
            label = 2
            if (viewModel.messageStore.update(1, senderEntity) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
