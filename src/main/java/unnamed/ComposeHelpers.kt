/*
 * Gathers static Compose helpers: remembering state, launching effects that collect flows into
 * state, building derived states and flows, computing layout constraints, finding a navigation
 * controller and reporting coroutine exceptions. The remember helpers share one pattern. Each
 * reads the composer's next remembered slot, creates and stores a value when the slot holds
 * Composer.Empty or a key changed, then casts it back. Slots are consumed in call order, so the
 * sequence of remember calls inside each helper has to stay fixed. Instances also serve as a value
 * source and a mapper, where kind picks what map does.
 */
package unnamed


import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow
import android.view.View
import com.garvavia.onboarding.model.InitialWeightLogRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import androidx.compose.ui.Modifier

class ComposeHelpers(@JvmField val kind: Int) : MeasurementTransformer, ValueSource {
    companion object {

        /**
         * Renders the content inside a themed dialog and skips the body when no input changed. It
         * then registers itself to be rerun with the same arguments on recomposition.
         */
        fun AccessCodeContent(
            title: String,
            bannerUrl: String,
            subtitle: String?,
            enabled: Boolean,
            visible: Boolean,
            onAccessCodeTextChange: (String) -> Unit,
            onNextButtonClick: () -> Unit,
            onAccessKeyPromptLinkClick: () -> Unit,
            onBackPress: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            val restartComposer = composer.startRestartGroup(2119604152)
            // Each argument adds one of two bit values, the larger one when the composer reports
            // it changed since the last composition. This records per-argument change state on top
            // of the caller's flags.
            val dirty = changed or
                (if (restartComposer.changedValue(title)) 4 else 2) or
                (if (restartComposer.changedValue(bannerUrl)) 32 else 16) or
                (if (restartComposer.changedValue(subtitle)) 256 else 128) or
                (if (restartComposer.changedFlag(enabled)) 2048 else 1024) or
                (if (restartComposer.changedFlag(visible)) 16384 else 8192) or
                (if (restartComposer.changed(onAccessCodeTextChange)) 131072 else 65536) or
                (if (restartComposer.changed(onNextButtonClick)) 1048576 else 524288) or
                (if (restartComposer.changed(onAccessKeyPromptLinkClick)) 8388608 else 4194304) or
                (if (restartComposer.changed(onBackPress)) 67108864 else 33554432)
            // The body is skipped only when the masked flags equal this exact pattern and the
            // composer allows skipping. Any other combination, including any changed argument,
            // composes the dialog again.
            if ((dirty and 0x2492493) == 38347922 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                // The remembered lambda is kept under a fixed key across recompositions and
                // captures every argument the content needs.
                AppUtils.ThemedDialogContent(
                    false,
                    ComposableLambdas.rememberLambda(
                        1951701990,
                        AccessCodeContentLambda(
                            visible,
                            onBackPress,
                            bannerUrl,
                            title,
                            onAccessKeyPromptLinkClick,
                            onAccessCodeTextChange,
                            subtitle,
                            enabled,
                            onNextButtonClick,
                        ),
                        restartComposer,
                    ),
                    restartComposer,
                    48,
                )
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // The restart block reruns this function with the caller's original changed flags,
                // not dirty, so change detection is done afresh on the rerun.
                scope.block = AccessCodeContentRestart(
                    title,
                    bannerUrl,
                    subtitle,
                    enabled,
                    visible,
                    onAccessCodeTextChange,
                    onNextButtonClick,
                    onAccessKeyPromptLinkClick,
                    onBackPress,
                    changed,
                )
            }
        }

        fun newEmptyState() = StateHolder(null)

        /**
         * Returns a state that starts at the flow's current value and is then fed by an effect
         * keyed on the flow and the context.
         */
        fun collectAsState(flow: StateFlow<*>, composer: Composer): MutableState<Any?> {
            val context = EmptyCoroutineContext
            // Read on every call but used only when the state is first created; later calls keep
            // the remembered state's value.
            val initialValue = flow.value
            // The non-short-circuit or makes both changed checks run every time, keeping the
            // composer's comparison slots in step.
            val keysChanged = composer.changed(context) or composer.changed(flow)
            var collector = composer.rememberedValue()
            if (keysChanged || collector === Composer.Empty) {
                collector = CollectStateEffect(context, flow, null)
                composer.updateRememberedValue(collector)
            }
            val block = collector as (Any?, Any?) -> Any?
            var remembered = composer.rememberedValue()
            // The state object is created once and survives a change of flow; only the effects
            // around it are rebuilt.
            if (remembered === Composer.Empty) {
                remembered = createMutableState(initialValue, StatePolicies.structural)
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as MutableState<Any?>
            // The collect-into-state effect is rebuilt when the collector block above changes
            // identity, which happens when the flow or the context changed.
            val blockChanged = composer.changed(block)
            var effect = composer.rememberedValue()
            if (blockChanged || effect === Composer.Empty) {
                effect = CollectIntoStateEffect(block, state, null)
                composer.updateRememberedValue(effect)
            }
            Effects.launchKeyedEffect(flow, context, effect as (Any?, Any?) -> Any?, composer)
            return state
        }

        /**
         * Lazily creates one empty EntryTable for the SnapshotLocals.recycledVectors holder and
         * returns that same instance on later calls. Later callers therefore get whatever earlier
         * callers left in it.
         */
        fun obtainRecycledList(): EntryTable<DerivedEntry> {
            val local = SnapshotLocals.recycledVectors
            var vector = local.get()
            if (vector == null) {
                vector = EntryTable(emptyArray<DerivedEntry>())
                local.set(vector)
            }
            return vector
        }

        /**
         * Same as newCachedScopeWith with a null policy.
         */
        fun newCachedScope(
            producer: () -> Any?,
        ) = DerivedState(producer, null)

        fun newCachedScopeWith(
            producer: () -> Any?,
            policy: StatePolicy?,
        ) = DerivedState(producer, policy)

        /**
         * Width starts unbounded unless l has a bounded width and either allowAutoFlexWidth is set
         * or mode equals 2. In that case it starts from l's max width.
         */
        fun computeConstraints(
            l: Long,
            allowAutoFlexWidth: Boolean,
            mode: Int,
            fontScale: Float,
        ): Long {
            var maxWidth = if ((!allowAutoFlexWidth && !IntStates.equalsValue(mode, 2)) || !ConstraintBits.hasBoundedWidth(l)) {
                Int.MAX_VALUE
            } else {
                ConstraintBits.maxWidth(l)
            }
            // When min and max width differ, the width becomes PixelRounding.ceilToInt(fontScale)
            // clamped into [minWidth, maxWidth]. When they are equal, for example both 200, the
            // width stays 200.
            if (ConstraintBits.minWidth(l) != maxWidth) {
                maxWidth = PixelRounding.ceilToInt(fontScale).coerceIn(ConstraintBits.minWidth(l), maxWidth)
            }
            val maxHeight = ConstraintBits.maxHeight(l)
            // min(0, 262142) is always 0 and becomes the minimum width of the result.
            val minValue = min(0, 262142)
            // A bounded width is capped at 262142, so 300000 becomes 262142 and 500 stays 500. An
            // unbounded width stays Int.MAX_VALUE.
            val cappedWidth = if (maxWidth == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                min(maxWidth, 262142)
            }
            // The height limit is looked up for the capped width, or for 0 when the width is
            // unbounded.
            val heightLimit = ConstraintFactory.maxAllowedForSize(if (cappedWidth == Int.MAX_VALUE) minValue else cappedWidth)
            // A bounded max height is lowered to the limit when it exceeds it; an unbounded height
            // stays Int.MAX_VALUE.
            val cappedHeight = if (maxHeight != Int.MAX_VALUE) min(heightLimit, maxHeight) else Int.MAX_VALUE
            // The minimum height min(heightLimit, 0) is never above 0.
            return ConstraintFactory.createConstraints(minValue, cappedWidth, min(heightLimit, 0), cappedHeight)
        }

        /**
         * Starts at the view with viewId and walks up through NavViews.parentView until that
         * yields null. It returns the first non-null controller. requireViewById throws when the
         * id is absent, and error throws IllegalStateException when no ancestor has a controller.
         */
        fun findNavController(activity: FragmentActivity, viewId: Int): NavController {
            val view: View = activity.requireViewById(viewId)
            return generateSequence(view, NavViews.parentView)
                .mapNotNull(NavLookups.viewNavController)
                .firstOrNull() as NavController?
                ?: error("Activity $activity does not have a NavController set on $viewId")
        }

        /**
         * Each registered handler gets a turn first. A handler that throws
         * ExceptionSuccessfullyProcessed ends handling at once, and nothing reaches the thread
         * handler.
         */
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            for (handler in HandlerRegistry.handlers) {
                try {
                    handler.handle()
                } catch (e: ExceptionSuccessfullyProcessed) {
                    return
                } catch (t: Throwable) {
                    val cur = Thread.currentThread()
                    cur.uncaughtExceptionHandler.uncaughtException(
                        cur,
                        when {
                            exception === t -> exception
                            else -> RuntimeException("Exception while trying to handle coroutine exception", t)
                                .apply {
                                    addSuppressed(exception)
                                }
                        }
                    )
                }
            }
            // Fall back to the thread's handler once every registered handler has run
            try {
                // Anything thrown while attaching the context diagnostic is swallowed, so the
                // report below still happens.
                exception.addSuppressed(DiagnosticCoroutineContextException(context))
            } catch (t: Throwable) {
            }
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
        }

        fun createLazyFlow(block: (Any?, Any?) -> Any?, transform: (Any?) -> Any?): TransformedFlow {
            return TransformedFlow(BlockFlow(block), transform)
        }

        fun createMutableState(o: Any?, policy: StatePolicy?): SnapshotMutableState<Any?> {
            return SnapshotMutableState(o, policy)
        }

        /**
         * The state is created once from initialValue. The producing effect is rebuilt when
         * producer changes and is launched under the constant key Unit.
         */
        fun rememberProduceState(composer: Composer, producer: (Any?, Any?) -> Any?, initialValue: Any?): MutableState<Any?> {
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = createMutableState(initialValue, StatePolicies.structural)
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as MutableState<Any?>
            val key = Unit
            val producerChanged = composer.changed(producer)
            var effect = composer.rememberedValue()
            if (producerChanged || effect === Composer.Empty) {
                effect = ProduceStateEffect(producer, state, null)
                composer.updateRememberedValue(effect)
            }
            Effects.launchEffect(composer, effect as (Any?, Any?) -> Any?, key)
            return state
        }

        /**
         * Unlike the other helpers, this writes value into the remembered state on every call. The
         * same state object therefore always holds the latest argument.
         */
        fun rememberState(value: Any?, composer: Composer): MutableState<Any?> {
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = createMutableState(value, StatePolicies.structural)
                composer.updateRememberedValue(remembered)
            }
            val returnValue = remembered as MutableState<Any?>
            returnValue.value = value
            return returnValue
        }

        fun applyAlpha(e1: Modifier, alpha: Float): Modifier = when (alpha) {
            // An alpha of exactly 1 returns e1 without a layer; any other value, including 0, adds
            // one.
            1.0f -> e1
            else -> androidx.compose.ui.graphics.a.b(e1, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, alpha, 0L, null, false, 130815)
        }

        fun createProducerFlow(block: () -> Any?): SafeFlow<Any?> {
            return SafeFlow(SnapshotFlowBlock(block, null))
        }
    }

    /**
     * Ignores kind and converts the current supplier's value to Int on every call.
     */
    override fun get(): Any {
        return FlagSuppliers.current.get().value().toInt()
    }

    /**
     * With kind 6, an argument that is not a WeightLogInput throws ClassCastException. Every other
     * kind hands the call, continuation included, to a new SmsLoginPageParser.
     */
    override fun map(v: Continuation<*>?, o: Any?): Any? {
        return when (kind) {
            6 -> with(o as WeightLogInput) {
                InitialWeightLogRequest(unit, weight)
            }

            else -> SmsLoginPageParser().map(v, o)
        }
    }
}
