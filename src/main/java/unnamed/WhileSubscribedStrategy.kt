/*
 * Turns a flow of subscriber counts into sharing commands. While the count is above zero it emits
 * START. When the count drops to zero it emits STOP at once, then waits Long.MAX_VALUE
 * milliseconds before STOP_AND_RESET_REPLAY_CACHE. CommandTransform runs once per count inside a
 * latest-only transform, so a new count cancels a block still waiting on the previous one. The
 * output then drops commands until the first START and removes consecutive repeats, and every
 * StartedWhileSubscribed instance counts as equal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * Starts sharing while there are subscribers. When the last subscriber disappears it stops
 * right away and then waits for [Long.MAX_VALUE] milliseconds before resetting the replay cache.
 */
class StartedWhileSubscribed() : QueryFactory {

    /**
     * The flags argument is ignored, so the result matches the no-argument constructor.
     */
    constructor(flags: Int) : this()

    override fun command(subscriptionCount: SharedFlow<Int>): Flow<SharingCommand> {
        @DebugMetadata(c = "kotlinx.coroutines.flow.StartedWhileSubscribed\$command\$1", f = "SharingStarted.kt", l = [174, 176, 178, 179, 181], m = "invokeSuspend")
        class CommandTransform(completion: Continuation<Any?>?) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
            var label: Int = 0
            /**
             * collector and count are set by invoke before the first invokeSuspend. collector is
             * kept across suspensions so that later branches can still emit.
             */
            var collector: FlowCollector? = null
            var count: Int = 0

            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                val collector = p1 as FlowCollector
                val count = (p2 as Number).toInt()
                val transform = CommandTransform(p3 as Continuation<Any?>)
                transform.collector = collector
                transform.count = count
                // Each count gets a fresh instance, so its label starts at 0.
                return transform.invokeSuspend(Result.success(Unit))
            }

            override fun invokeSuspend(result: Result<Any?>): Any? {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val collector: FlowCollector?
                // Where the state machine continues: 2 after the stop delay,
                // 3 after STOP was emitted, 4 after the replay expiration delay
                val resumePoint: Int
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result.raw)
                        collector = this.collector
                        // For example, a count of 3 emits START and ends, and a count of 0 goes on
                        // to the stop path.
                        if (count > 0) {
                            label = 1
                            if (collector!!.emit(SharingCommand.START, this) === suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        this.collector = collector
                        label = 2
                        // A zero delay finishes without waiting, so STOP follows at once.
                        if (Delays.delay(0L, this) === suspended) {
                            return suspended
                        }
                        resumePoint = 2
                    }
                    // Resumed after START; nothing more is done for this count.
                    1 -> {
                        ResultKt.throwOnFailure(result.raw)
                        return Unit
                    }
                    2 -> {
                        collector = this.collector
                        ResultKt.throwOnFailure(result.raw)
                        resumePoint = 2
                    }
                    3 -> {
                        collector = this.collector
                        ResultKt.throwOnFailure(result.raw)
                        resumePoint = 3
                    }
                    4 -> {
                        collector = this.collector
                        ResultKt.throwOnFailure(result.raw)
                        resumePoint = 4
                    }
                    5 -> {
                        ResultKt.throwOnFailure(result.raw)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The checks below fall through. Resuming at 2 runs STOP, the wait and the reset.
                // Resuming at 3 runs the wait and the reset. Resuming at 4 runs only the reset.
                if (resumePoint == 2) {
                    this.collector = collector
                    label = 3
                    if (collector!!.emit(SharingCommand.STOP, this) === suspended) {
                        return suspended
                    }
                }
                if (resumePoint <= 3) {
                    this.collector = collector
                    label = 4
                    // A Long.MAX_VALUE delay does not end by itself. It is normally left by
                    // cancellation, when the transform starts again for a new count.
                    if (Delays.delay(Long.MAX_VALUE, this) === suspended) {
                        return suspended
                    }
                }
                // collector is cleared before the last emit, because the only later branch, 5,
                // does not read it.
                this.collector = null
                label = 5
                if (collector!!.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE, this) === suspended) {
                    return suspended
                }
                return Unit
            }
        }

        val transform = CommandTransform(null)
        // -2 selects the default buffered capacity
        val transformed = ChannelFlowTransformLatest(transform, subscriptionCount, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND)
        // Leading STOP commands, such as the one from an initial count of 0, are dropped until the
        // first START.
        val dropUntilStart = DropUntilStartPredicate(2, null)
        // Consecutive equal commands are removed. For example, counts 1 then 2 both give START,
        // but only one START passes on.
        return FlowOperators.distinctUntilChanged(DropWhileFlow(transformed, dropUntilStart))
    }

    /**
     * Instances hold no state, so any two compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is StartedWhileSubscribed

    /**
     * The hash combines 0 and Long.MAX_VALUE, the same two delays the transform uses, so all equal
     * instances share one value.
     */
    @IgnoreJRERequirement
    override fun hashCode(): Int = 0L.hashCode() * 31 + Long.MAX_VALUE.hashCode()

    override fun toString(): String {
        // No parameters differ from their defaults, so the list stays empty
        val params = ListBuilders.build(ListBuilder<Any?>(2))
        // With the empty list, the result is the text SharingStarted.WhileSubscribed().
        return StringBuilders.appendClosing(StringBuilder("SharingStarted.WhileSubscribed("), CollectionExtensions.joinToString(params, null, null, null, null, 63), ')')
    }
}

@DebugMetadata(c = "kotlinx.coroutines.flow.StartedWhileSubscribed\$command\$2", f = "SharingStarted.kt", l = [], m = "invokeSuspend")
class DropUntilStartPredicate(arity: Int, completion: Continuation<Any?>?) : SuspendLambda2(arity, completion), Function2<Any?, Any?, Any?> {
    var command: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val command = p1 as SharingCommand
        return (create(p2 as Continuation<Any?>, command) as DropUntilStartPredicate).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        // create keeps the command on a new instance so invokeSuspend can read it.
        val predicate = DropUntilStartPredicate(2, completion)
        predicate.command = value
        return predicate
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        ResultKt.throwOnFailure(result.raw)
        // Returns true for every command except START, so the drop ends at the first START and
        // later STOPs pass.
        return (command as SharingCommand) !== SharingCommand.START
    }
}
