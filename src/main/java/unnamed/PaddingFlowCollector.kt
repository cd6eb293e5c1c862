/*
 * Adapts a ValueFormat to BaseRoomDatabase and supplies a builder that turns callbacks into format
 * elements appended to one Channel. The outer class unchecked-casts the format to
 * ValueFormat<Intermediate>, reports TimeZoneHolder.DEFAULT_SETTINGS as its context, and wraps
 * values as ResultValue. In PaddingBuilder, each SpacingMode callback wraps its argument in its
 * own element type inside a SingleFormat and sends it through emitQv, subscribe or onCompleted.
 * The emit helpers end in sink.add, so the channel receives elements in call order.
 */
package unnamed


import kotlinx.coroutines.channels.Channel
import java.time.ZoneId
import androidx.compose.foundation.layout.PaddingValues

internal class PaddingFlowCollector(
    format: ValueFormat<in Intermediate>,
) : BaseRoomDatabase(1) {

    @Suppress("UNCHECKED_CAST")
    private val format: ValueFormat<Intermediate> = format as ValueFormat<Intermediate>

    override fun getFormat(): ValueFormat<Intermediate> = format

    override fun getContext(): SelfProvider =
        TimeZoneHolder.DEFAULT_SETTINGS

    override fun wrap(v: SelfProvider): Any {
        // Throws ClassCastException when v is not an Intermediate.
        val intermediate = v as Intermediate
        return ResultValue(intermediate)
    }

    internal class PaddingBuilder(private val sink: Channel) : StepCallbacks, ScreenSubscriber, RangeObserver,
        BuilderCallbacks.GoalAndDetailCallbacks, BuilderCallbacks.ValueCallbacks, BuilderCallbacks.FullCallbacks {

        override val channel: Channel
            get() = sink

        /**
         * A new builder gets its own newly constructed Channel rather than this builder's sink.
         */
        override fun newBuilder(): StepCallbacks =
            PaddingBuilder(Channel())

        override fun onValueB(padding: SpacingMode) {
            emitQv(SingleFormat(PaddedValueField(padding)))
        }

        override fun onProgressE(padding: SpacingMode) {
            subscribe(px = SingleFormat(PaddingElement(padding)))
        }

        override fun onProgressF(padding: SpacingMode) {
            subscribe(px = SingleFormat(PaddingModifierElement(padding)))
        }

        override fun onProgressQ(padding: SpacingMode) {
            subscribe(px = SingleFormat(PaddedProgressField(padding)))
        }

        // Uses the same value as both bounds of the range.
        override fun onProgressIndex(index: Int) {
            observeRange(index, index)
        }

        override fun onSetGoal(padding: SpacingMode) {
            onCompleted(px = SingleFormat(PaddingSpacer(padding, false)))
        }

        override fun onFinish() {
            val spacer: PaddingValues = PaddingValues(ZoneId.getAvailableZoneIds())
            // onFinish adds straight to sink, skipping emitPx and emitQv.
            sink.add(SingleFormat(spacer))
        }

        override fun onIncrease(padding: SpacingMode) {
            onCompleted(SingleFormat(PaddedIncreaseField(padding)))
        }

        override fun onValueM(padding: SpacingMode) {
            emitQv(SingleFormat(PaddedMarkField(padding)))
        }

        override fun onValueT(padding: SpacingMode) {
            // This is the only value callback that nests its SingleFormat inside a NestedFormat.
            emitQv(
                NestedFormat(
                    SingleFormat(
                        PaddingModifier(padding)
                    )
                )
            )
        }

        override fun onSave(padding: SpacingMode) {
            onCompleted(SingleFormat(PaddedSaveField(padding)))
        }

        override fun onReset(padding: SpacingMode) {
            onCompleted(px = SingleFormat(PaddedResetField(padding)))
        }

        /**
         * subscribe and onCompleted differ only in the element type they accept. Both drop that
         * type with an unchecked cast and forward to emitPx.
         */
        @Suppress("UNCHECKED_CAST")
        override fun subscribe(px: FormatElement<in SubscriptionFields>) {
            emitPx(px as FormatElement<Any?>)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onCompleted(px: FormatElement<in CompletionFields>) {
            emitPx(px as FormatElement<Any?>)
        }

        fun emitPx(px: FormatElement<Any?>) {
            sink.add(px)
        }

        fun emitQv(qv: FormatNode) {
            sink.add(qv)
        }
    }
}
