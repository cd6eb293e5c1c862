/*
 * Performs the steps of sending one chat message as a resumable one-argument coroutine body: build
 * the unsent message, send it through chatRepository.sendBatch, copy the returned id onto it, then
 * post MessageSent to messageChannel. The label field picks up where the last suspension left off:
 * 0 starts, 1 resumes after the build, 2 after the batch send and 3 after the channel send.
 */
package unnamed

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import com.garvavia.chat.model.ChatMessageResponse

class SendMessageStepCoroutine : hl2, Function1<Any?, Any?> {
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
    ) : super(1, completion) {
        this.viewModel = viewModel
        this.timestamp = timestamp
        this.text = text
        this.imageUri = imageUri
        this.forceSend = forceSend
        this.attachmentRequest = attachmentRequest
    }

    /**
     * Starts a new copy bound to the given continuation, leaving this instance's label untouched.
     */
    override fun g(p1: Any?): Any? {
        val completion = p1 as Continuation<Any>?
        return SendMessageStepCoroutine(
            viewModel,
            timestamp,
            text,
            imageUri,
            forceSend,
            attachmentRequest,
            completion
        ).u(zx2.a)
    }

    var label: Int = 0

    /**
     * Keeps the built message across the sendBatch suspension, since the local is gone when u is
     * re-entered at label 2.
     */
    var message: ChatMessage? = null

    override fun u(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result = result
        val sender = viewModel
        val localMessage: ChatMessage
        if (label == 2) {
            localMessage = message!!
            ResultKt.throwOnFailure(result)
        } else {
            when (label) {
                0 -> {
                    ResultKt.throwOnFailure(result)
                    // Set first, so a resume with the built message takes branch 1 and falls
                    // through to the cast below.
                    label = 1
                    result = sender.buildUnsentMessage(
                        timestamp,
                        text,
                        imageUri,
                        forceSend,
                        attachmentRequest,
                        this
                    )
                    if (result == suspended) return suspended
                }
                1 -> {
                    ResultKt.throwOnFailure(result)
                }
                3 -> {
                    ResultKt.throwOnFailure(result)
                    return zx2.a
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            localMessage = result as ChatMessage
            val chatRepository = sender.chatRepository
            message = localMessage
            label = 2
            result = chatRepository.sendBatch(localMessage, this)
            if (result == suspended) return suspended
        }
        // The id from the response replaces the message's id before the message is announced on
        // the channel.
        val responseId = (result as ChatMessageResponse).id
        localMessage.id = responseId
        val messageChannel = sender.messageChannel
        // Cleared once no later step needs the saved message.
        message = null
        label = 3
        if (messageChannel.send(MessageSent(localMessage), this) == suspended) {
            return suspended
        }
        return zx2.a
    }
}
