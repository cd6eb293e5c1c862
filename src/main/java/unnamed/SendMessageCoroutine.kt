/*
 * Runs a message send as a resumable two-argument coroutine body: p builds a fresh copy through r
 * with the given continuation and starts it, and u hands a new SendMessageStepCoroutine with the
 * same timestamp, text, image, force flag and attachment to the sender's sendWithStep. The label
 * field records the step, so u must only be reached through p or r.
 */
package unnamed

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class SendMessageCoroutine : hl2, Function2<Any?, Any?, Any?> {
    val viewModel: ChatMessageSender;
    final val timestamp: Long;
    final val text: String;
    final val imageUri: Uri;
    final val forceSend: Boolean;
    final val attachmentRequest: unnamed.ChatMessage2;

    constructor(
        viewModel: ChatMessageSender,
        timestamp: Long,
        text: String,
        imageUri: Uri,
        forceSend: Boolean,
        attachmentRequest: ChatMessage2,
        completion: Continuation<Any>?
    ) : super(2, completion) {
        this.viewModel = viewModel
        this.timestamp = timestamp
        this.text = text
        this.imageUri = imageUri
        this.forceSend = forceSend
        this.attachmentRequest = attachmentRequest
    }

    /**
     * Each call returns a new instance bound to completion, so one object's label never serves two
     * runs.
     */
    override fun r(completion: Continuation<*>, value: Any?): Continuation<*> {
        return SendMessageCoroutine(
            viewModel,
            timestamp,
            text,
            imageUri,
            forceSend,
            attachmentRequest,
            completion as Continuation<Any>?
        )
    }

    override fun p(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (r(p2 as Continuation<*>?, scope) as SendMessageCoroutine).u(zx2.a)
    }

    var label: Int = 0

    override fun u(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val sender = viewModel
                val mapper = Mapper(1, sender)
                val step =
                    SendMessageStepCoroutine(
                        sender,
                        timestamp,
                        text,
                        imageUri,
                        forceSend,
                        attachmentRequest,
                        null,
                    )
                // Set before the call, so a later resume with the sendWithStep result lands in
                // branch 1.
                label = 1
                if (sender.sendWithStep(mapper, step, this) == suspended) {
                    return suspended
                }
            }
            // The cast below fails with ClassCastException unless the resumed value is a Result2.
            1 -> {
                ResultKt.throwOnFailure(result)
                (result as Result2).javaClass
            }
            else -> {
                // Reached for any label other than 0 or 1.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return zx2.a
    }
}
